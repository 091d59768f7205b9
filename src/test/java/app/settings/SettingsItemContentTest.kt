/*
 * Composes SettingsItemContent's rows alone inside a LazyColumn in a fresh activity and clicks
 * them by their text. Rows for the app's own screens report through the recorded callbacks, while
 * outward rows start intents that the shadow activity records. hidePremium decides whether the
 * premium row is composed at all.
 */
package app.settings

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.ChatTheme
import com.raven.ai.chat.art.editor.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings screen's rows: each one does its own job (callbacks for the app's own screens, intents for the outside). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SettingsItemContentTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private val calls = mutableListOf<String>()

    private fun show(hidePremium: Boolean): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The switch row starts off: the false argument is its state, and a click passes true to
        // the dark callback.
        val rows = SettingsItemContent(R.string.settings_about, R.string.settings_support, 0, hidePremium,
            { calls += "premium" }, { calls += "language" }, false, { calls += "dark:$it" }, activity)
        // The rows lambda is called by hand with the item scope, the current Composer and 0 for
        // its change flags, as a composable item would be.
        activity.setContent { ChatTheme(false) { LazyColumn { item { rows(this, currentComposer, 0) } } } }
        return activity
    }

    @Test
    fun firstCardRowsFireTheirOwnCallbacks() {
        show(hidePremium = false)
        rule.onNodeWithText("Upgrade to Premium").performClick()
        rule.onNodeWithText("Language").performClick()
        // The dark-mode switch is the only toggleable node, so isToggleable finds it without a
        // label.
        rule.onNode(isToggleable()).assertIsOff().performClick()
        assertEquals(listOf("premium", "language", "dark:true"), calls)
    }

    @Test
    fun premiumRowIsLeftOutWhenHidden() {
        show(hidePremium = true)
        rule.onNodeWithText("Upgrade to Premium").assertDoesNotExist()
        rule.onNodeWithText("Language").performClick()
        assertEquals(listOf("language"), calls)
    }

    @Test
    fun outwardRowsOpenTheirIntents() {
        val activity = show(hidePremium = false)
        // Each call takes the next started intent off the shadow's queue, so every check sees only
        // the last click; it is null when nothing was started.
        val started = { shadowOf(activity).nextStartedActivity }
        rule.onNodeWithText("Rate us").performClick()
        // The rating intent opens the store page built from the app's package name.
        assertEquals("market://details?id=" + activity.packageName, started().dataString)
        rule.onNodeWithText("Share app").performClick()
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        rule.onNodeWithText("Privacy policy").performClick()
        assertEquals(activity.getString(R.string.settings_privacy_url), started().dataString)
        rule.onNodeWithText("Contact us").performClick()
        assertEquals(Intent.ACTION_SENDTO, started().action)
        rule.onNodeWithText("App version").performClick()
        // The version row starts no activity.
        assertEquals(null, started())
    }
}
