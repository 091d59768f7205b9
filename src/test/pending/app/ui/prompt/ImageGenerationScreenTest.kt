package app.ui.prompt

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.rememberNavController
import app.assets.RemoteConfigCache
import app.chat.AnalyticsTracker
import app.chat.ConnectivityStore
import app.chat.DetailState
import app.chat.FileNamer
import app.chat.PermissionChecker
import app.chat.SettingsReader
import app.core.SettingsRepository
import app.results.Success
import app.theme.ChatTheme
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import subscription.ProfileViewModel

/** The text-to-image result screen generates the image for its prompt when it opens and shows it. */
@RunWith(RobolectricTestRunner::class)
class ImageGenerationScreenTest {
    @Test
    fun theScreenGeneratesTheImageForItsPrompt() {
        val context: Context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "generated.png")
        val prompts = mutableListOf<Any?>()
        val vm = ProfileViewModel(
            object : DetailState { override fun invoke(p: Any?, s: Any?, c: Any?): Any? { prompts += p; return Success(file) } },
            object : FileNamer { override fun invoke(c: Any?): Any? = false },
            object : ConnectivityStore { override fun invoke(s: Any?, c: Any?): Any? = Unit },
            object : AnalyticsTracker { override fun invoke(n: Any?, p: Any?): Any? = Unit },
            SettingsRepository(context),
            object : PermissionChecker { override fun invoke(c: Any?): Any? = false },
            SettingsReader(RemoteConfigCache(FirebaseRemoteConfig.getInstance(), context)),
        )
        loadKoinModules(module { viewModel { vm } })
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            ChatTheme(false) {
                PromptComposablesKt.ImageGenerationScreen("a red fox", "1:1", true, null, rememberNavController(), currentComposer, 0)
            }
        }
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.uiState.value.url == null) Thread.sleep(50)
        }
        assertEquals(listOf<Any?>("a red fox"), prompts)
        assertEquals(file.toURI().toString(), vm.uiState.value.url)
        controller.pause().stop().destroy()
    }
}
