/*
 * Composes ChatTheme with darkTheme true in a fresh activity and reads, from inside its content,
 * the two AppTheme providers and the local configuration. The test then checks the dark colour
 * set, night mode in the ui mode bits and the body text style.
 */
package app.theme

import android.content.res.Configuration
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app theme as the start runs it: ChatTheme hands its content the chosen colours, the typography and a night configuration. */
@RunWith(RobolectricTestRunner::class)
class ChatThemeTest {
    @Test
    fun darkThemeProvidesDarkColorsTypographyAndNightMode() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        var colors: Any? = null
        var typography: Any? = null
        var uiMode = 0
        activity.setContent {
            ChatTheme(darkTheme = true) {
                // lightProvider is read for the colours and darkProvider for the typography, as
                // the assertions below check.
                colors = AppTheme.lightProvider.current
                typography = AppTheme.darkProvider.current
                uiMode = LocalConfiguration.current.uiMode
            }
        }
        // Idling lets the content compose so the captured values are set.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(AppTheme.darkColors, colors)
        // Masking keeps only the night bits of uiMode, so other mode flags do not affect the
        // check.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, uiMode and Configuration.UI_MODE_NIGHT_MASK)
        val bodyLarge = (typography as AppTypography).bodyLarge
        assertEquals(16.sp, bodyLarge.fontSize)
        assertEquals(FontWeight.Normal, bodyLarge.fontWeight)
        // Takes the activity through its remaining lifecycle steps to finish it.
        controller.pause().stop().destroy()
    }
}
