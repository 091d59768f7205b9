package app.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.assets.EdgeSession
import app.assets.HttpClients
import app.assets.ImageApi
import app.assets.UrlProvider
import app.chat.AnalyticsTracker
import app.chat.ApiClient
import app.chat.BitmapFileSaverImpl
import app.chat.ColorizedImageDownloader
import app.chat.ConfigRepository
import app.chat.ConnectivityStore
import app.chat.EnhancedImageDownloader
import app.chat.FileNamer
import app.chat.PermissionChecker
import app.core.SettingsRepository
import app.entities.AdConfigs
import app.export.EditorViewModel
import backend.BackendStandIn
import org.koin.compose.KoinContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The photo editor screen (Editor route): a photo picked on the device, enhanced by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditorScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val backend = BackendStandIn()

    @After
    fun stop() = backend.close()

    @Test
    fun aPickedPhotoIsEnhancedAndShownAgainstTheOriginal() {
        val api = ImageApi(EdgeSession(UrlProvider(context).apply { setApiUrl(backend.baseUrl()) }, HttpClients()), context)
        val vm = EditorViewModel(
            EnhancedImageDownloader(api, context), ApiClient(api, context, app.chat.ChatPromptBuilderImpl(kotlinx.serialization.json.Json), chat.stream.StreamClient(chat.stream.StreamParser(belrerel.HttpPluginConfig(io.ktor.client.HttpClient()), app.core.ManagerController(app.core.SettingsRepository(context))))), BitmapFileSaverImpl(api, context), ColorizedImageDownloader(api, context),
            object : FileNamer { override fun invoke(p: Any?): Any? = false },
            object : ConnectivityStore { override fun invoke(a: Any?, b: Any?): Any? = Unit },
            object : AnalyticsTracker { override fun invoke(a: Any?, b: Any?): Any? = Unit },
            SettingsRepository(context),
            object : ConfigRepository { override fun invoke(p: Any?): Any? = AdConfigs() },
            object : PermissionChecker { override fun invoke(p: Any?): Any? = false },
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext { PhotoEditorScreen(vm, {}, null) } }
        compose.onNodeWithText("Pick a photo").performClick()

        val photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val uri = Uri.fromFile(File(context.cacheDir, "e.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } })
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        compose.onNodeWithText("Enhance").performClick()
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasContentDescription("After")).fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals(null, vm.stateFlow.value.errorMessage)
    }
}
