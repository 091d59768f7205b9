/*
 * Shows EffectScreen for the id sepia inside a Robolectric activity. It is backed by a
 * PhotoPickerViewModel whose effect list holds only sepia and whose ImageEffectFetcher sends
 * requests to the local BackendStandIn server. Once the Sepia title appears, a picked PNG goes
 * through onMediaPicked, and the test waits for the After image to appear beside the Before one.
 * It then presses Download and expects the ad prompt instead of a gallery insert.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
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
import picker.PhotoPickerViewModel
import java.io.File

/** The AI effect screen (AiImageEffect route) on a picked photo, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EffectScreenTest {
    /**
     * An empty rule, because the content is set on an activity the test builds itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val backend = BackendStandIn()

    @After
    fun stop() = backend.close()

    @Test
    fun thePickedPhotoGetsTheEffectAndAFreeUsersSaveAsksForAnAd() {
        // The fetcher's requests go to the local server's URL.
        val api = ImageApi(EdgeSession(UrlProvider(context).apply { setApiUrl(backend.baseUrl()) }, HttpClients()), context)
        val vm = PhotoPickerViewModel(
            object : AnalyticsTracker { override fun invoke(a: Any?, b: Any?): Any? = Unit },
            object : AppPreferences { override fun invoke(): Any? = null },
            ManagerController(SettingsRepository(context)), ImageEffectFetcher(api, context), SavedStateHandle(), context,
            object : ThemeStore { override fun invoke(p: Any?): Any? = listOf(ImageEffect("sepia", "Sepia", "old sepia photo", "", 1, false)) },
            object : FileNamer { override fun invoke(p: Any?): Any? = true },
            object : ConnectivityStore { override fun invoke(a: Any?, b: Any?): Any? = Unit },
        )
        // setup() takes the activity through create, start and resume, so setContent can show the
        // screen.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // KoinContext gives the composable the global Koin container for whatever it injects.
        activity.setContent { KoinContext { EffectScreen("sepia", vm, {}) } }
        compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Sepia")).fetchSemanticsNodes().isNotEmpty() }

        val photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        vm.onMediaPicked(listOf(Uri.fromFile(File(context.cacheDir, "p.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } })))
        // Allows up to 20 seconds. Each check also advances the main looper by 100 ms, so delayed
        // work and the server's reply get handled.
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            compose.onAllNodes(hasContentDescription("After")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithContentDescription("Before").assertExists()

        // Here the user is not premium, so this should lead to the ad prompt rather than a save.
        compose.onNodeWithContentDescription("Download").performClick()
        // the premium check reads the settings store first
        compose.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(androidx.compose.ui.test.hasText("Watch a quick ad to save your image to gallery")).fetchSemanticsNodes().isNotEmpty()
        }
        // Nothing was inserted through the content resolver, so the image was not saved ahead of
        // the ad.
        assertEquals(0, shadowOf(context.contentResolver).insertStatements.size)
    }
}
