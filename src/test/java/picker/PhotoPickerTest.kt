package picker

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.assets.EdgeSession
import app.assets.HttpClients
import app.assets.ImageApi
import app.assets.UrlProvider
import app.chat.AnalyticsTracker
import app.chat.AppPreferences
import app.chat.ConnectivityStore
import app.chat.FileNamer
import app.chat.ImageEffectFetcher
import app.chat.ThemeStore
import app.core.ManagerController
import app.core.SettingsRepository
import app.entities.ImageEffect
import backend.BackendStandIn
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** An AI effect on picked photos: PhotoPickerViewModel with the effect API on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoPickerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * JUnit makes a new instance per test, so each test gets its own server, stopped in stop().
     */
    private val backend = BackendStandIn()
    private val counted = mutableListOf<Any?>()

    @After
    fun stop() = backend.close()

    private fun viewModel(): PhotoPickerViewModel {
        // setApiUrl points the API at the local server's http address.
        val api = ImageApi(EdgeSession(UrlProvider(context).apply { setApiUrl(backend.baseUrl()) }, HttpClients()), context)
        val effects = object : ThemeStore {
            // The one effect offered; its id "sepia" is what the first test selects.
            override fun invoke(p: Any?): Any? = listOf(ImageEffect("sepia", "Sepia", "old sepia photo", "https://example.com/s.png", 1, false))
        }
        return PhotoPickerViewModel(
            object : AnalyticsTracker { override fun invoke(a: Any?, b: Any?): Any? = Unit },
            object : AppPreferences { override fun invoke(): Any? = null },
            ManagerController(SettingsRepository(context)),
            ImageEffectFetcher(api, context), SavedStateHandle(), context, effects,
            object : FileNamer { override fun invoke(p: Any?): Any? = true },
            object : ConnectivityStore { override fun invoke(a: Any?, b: Any?): Any? = Unit.also { counted += a } },
        )
    }

    private fun photo(): Uri {
        val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        return Uri.fromFile(File(context.cacheDir, "picked.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } })
    }

    /** Reads the state the screen shows: sharedState, collected as the screen does. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun PhotoPickerViewModel.await(): PhotoPickerState {
        // The collector never completes and is not cancelled here; it keeps sharedState subscribed
        // while the loop below reads it.
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) { sharedState.collect {} }
        repeat(500) {
            // Each round advances the looper clock by 100 ms, so delayed main-thread tasks run;
            // after 500 rounds the wait gives up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val state = sharedState.value
            if (state.outputUri != null || state.errorMessage != null) return state
            Thread.sleep(10)
        }
        error("no result")
    }

    @Test
    fun aPickedPhotoGetsTheChosenEffect() {
        val vm = viewModel()
        vm.onEvent(PhotoPickerEvent.Effect("sepia"))
        MediaPickerCallback(vm, 1).invoke(listOf(photo()))
        val state = vm.await()
        val image = BitmapFactory.decodeFile(state.outputUri!!.path)
        // The 16-pixel photo comes back 1024 pixels wide, and no error is set.
        assertEquals(null to 1024, state.errorMessage to image.width)
        assertEquals(listOf<Any?>(45), counted)
    }

    @Test
    fun aPickWithoutAnEffectEndsInAnError() {
        val vm = viewModel()
        // No Effect event was sent before this pick.
        MediaPickerCallback(vm, 0).invoke(photo())
        assertEquals("Missing inputs or effect", vm.await().errorMessage)
    }
}
