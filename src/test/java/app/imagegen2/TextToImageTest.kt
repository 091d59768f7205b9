package app.imagegen2

import android.graphics.BitmapFactory
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.assets.EdgeSession
import app.assets.HttpClients
import app.assets.ImageApi
import app.assets.PromptHintsLoader
import app.assets.RemoteConfigCache
import app.assets.StylesLoader
import app.assets.UrlProvider
import app.chat.BuildAspectPresetsAction
import app.chat.ExportStore
import app.chat.FilterStore
import app.chat.TextImageGenerator
import app.results.Success
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Text to image: the form's view model, the styled prompt and the generation on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextToImageTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val cache = RemoteConfigCache(FirebaseRemoteConfig.getInstance(), context)
    private val backend = BackendStandIn()

    @After
    fun stop() = backend.close()

    /** The app's use cases are raw functions taking the Continuation; a suspend lambda is one. */
    @Suppress("UNCHECKED_CAST")
    private fun styles(block: suspend () -> Any?) = object : FilterStore {
        override fun invoke(p: Any?): Any? = (block as Function1<Any?, Any?>)(p)
    }

    private fun hints() = object : ExportStore {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(p: Any?): Any? = ((suspend { PromptHintsLoader(cache, cache).load() }) as Function1<Any?, Any?>)(p)
    }

    private fun loaded(vm: ExportViewModel): ExportViewModel {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!vm.state.value.isLoading) return vm
            Thread.sleep(10)
        }
        error("not loaded")
    }

    @Test
    fun styledPromptGeneratesAnImageOfTheChosenAspect() {
        val vm = loaded(ExportViewModel(BuildAspectPresetsAction(), styles { StylesLoader(cache, cache).load() }, hints(), flowOf(true)))
        assertEquals(listOf("1:1", "4:3", "3:4", "16:9", "9:16"), vm.state.value.aspectRatios.keys.toList())
        assertEquals(true, vm.state.value.isPremium)

        var sent: Triple<String, String, Boolean>? = null
        GenerateAction({ p, a, s -> sent = Triple(p, a, s) }, vm, mutableStateOf("16:9"), mutableStateOf("a red fox"), mutableStateOf("Anime"))
        assertEquals(Triple("anime style,  a red fox , vibrant colors", "16:9", true), sent)

        val api = ImageApi(EdgeSession(UrlProvider(context).apply { setApiUrl(backend.baseUrl()) }, HttpClients()), context)
        val file = runBlocking { TextImageGenerator(api, context).generate(sent!!.first, sent!!.second) } as Success<*>
        val image = (file.value as File).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(1024 to 576, image.width to image.height)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        var calls = 0
        val vm = loaded(ExportViewModel(BuildAspectPresetsAction(), styles {
            if (calls++ == 0) throw IllegalStateException("offline")
            StylesLoader(cache, cache).load()
        }, hints(), flowOf(false)))
        assertEquals(true to "Failed to load data: offline", vm.state.value.hasError to vm.state.value.errorMessage)
        vm.retry()
        loaded(vm)
        assertEquals(false, vm.state.value.hasError)
        assertEquals(setOf("Anime", "Photo", "Sketch"), vm.state.value.styles.keys)
    }
}
