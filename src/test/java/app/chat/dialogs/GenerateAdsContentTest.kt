package app.chat.dialogs

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.ChatTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Out of credits: two rewarded ads unlock Generate. */
@RunWith(RobolectricTestRunner::class)
class GenerateAdsContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun twoWatchedAdsUnlockGenerate() {
        val watched = mutableIntStateOf(1)
        var generated = 0
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            ChatTheme(darkTheme = false) { GenerateAdsContent({}, watched.intValue, { watched.intValue++ }, { generated++ }, {}) }
        }
        compose.onNodeWithText("Watch 1 More Ad").performClick()
        assertEquals(0, generated)
        compose.onNodeWithText("Generate").performClick()
        assertEquals(1, generated)
        controller.pause().stop().destroy()
    }
}
