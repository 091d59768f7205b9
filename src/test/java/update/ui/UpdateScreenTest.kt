package update.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.media3.ui.PlayerView
import app.theme.ChatTheme
import app.update.AppUpdateChecker
import com.google.android.play.core.install.model.InstallStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The splash/update screen plays its background video and goes on to onboarding when no update runs. */
@RunWith(RobolectricTestRunner::class)
class UpdateScreenTest {
    private fun playerViewIn(view: View): PlayerView? = when (view) {
        is PlayerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playerViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun playsTheSplashVideoThenOpensOnboarding() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = UpdateViewModel({}, { false }, { InstallStatus.UNKNOWN }, {}, AppUpdateChecker(activity) { 0L })
        var onboardingOpened = 0
        activity.setContent { ChatTheme(darkTheme = false) { UpdateScreen({ onboardingOpened++ }, viewModel) } }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, onboardingOpened)
        // Light theme: the second raw video, as an android.resource URI of its numeric id.
        val item = playerViewIn(activity.window.decorView)!!.player!!.currentMediaItem!!
        assertEquals("android.resource://${activity.packageName}/2131820555", item.localConfiguration!!.uri.toString())
    }
}
