/*
 * Tests that settings survive a restart: one test switches dark mode, the other picks Spanish.
 * Each checks the choice in the DataStore, relaunches MainActivity and checks it again. The theme
 * is judged by drawing the window into a bitmap and reading one corner pixel, which needs the
 * NATIVE graphics mode. openSettings builds on openDrawer, which closes the paywall first, so both
 * tests start there.
 */
package com.raven.ai.chat.art.editor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.core.PreferenceKeys
import app.core.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The settings from the app's start: the dark-mode row switches the theme, and the language list's choice is stored; both are read back after a restart. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsFromStartTest : AppStart(onboardingDone = true) {
    /** The brightness of the screen's bottom-left corner, where the settings list leaves the background. */
    private fun cornerBrightness(activity: Activity = rule.activity): Float {
        // Waits for idle so the bitmap holds the frame after the last click, not an earlier one.
        rule.waitForIdle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Two pixels in from the bottom-left edge, so the point stays inside the bitmap for any
        // window size.
        val pixel = bitmap.getPixel(2, view.height - 2)
        // The three channels summed over 765 (3 × 255) give 0 for black and 1 for white; a grey of
        // 128 each gives 384/765 ≈ 0.50, the tests' threshold.
        return (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 765f
    }

    private fun openDrawer() {
        closePaywall()
        waitFor(text(R.string.home_chat))
        rule.onNodeWithContentDescription("Menu").performClick()
    }

    private fun openSettings() {
        openDrawer()
        // The settings title can match more than one node; the first is tapped.
        rule.onAllNodesWithText(text(R.string.settings_title))[0].performClick()
        waitFor(text(R.string.settings_dark_mode))
    }

    @Test
    fun darkModeRowSwitchesTheThemeAndKeepsItAfterARestart() {
        openSettings()
        assertTrue(cornerBrightness() > 0.5f)
        rule.onNode(isToggleable()).assertIsOff().performClick()
        // Polls, because the new theme reaches the drawn screen after the click, not at once.
        rule.waitUntil(15_000) { cornerBrightness() < 0.5f }
        val stored = runBlocking { rule.activity.dataStore.data.first()[PreferenceKeys.appTheme] }
        assertEquals("DARK", stored)

        // The app starts again from its launcher activity: onboarding stays done, and the stored theme comes back.
        rule.activityRule.scenario.close()
        // Captured so cornerBrightness reads the relaunched activity instead of its default
        // rule.activity.
        lateinit var restarted: Activity
        ActivityScenario.launch(MainActivity::class.java).onActivity { restarted = it }
        // The drawer's dark-mode switch, too, starts from the stored theme.
        openDrawer()
        rule.onNode(isToggleable()).assertIsOn()
        rule.onAllNodesWithText(text(R.string.settings_title))[0].performClick()
        waitFor(text(R.string.settings_dark_mode))
        rule.onNode(isToggleable()).assertIsOn()
        assertTrue(cornerBrightness(restarted) < 0.5f)
    }

    @Test
    fun aChosenLanguageIsStoredAndStaysChosenAfterARestart() {
        openSettings()
        rule.onNodeWithText(text(R.string.settings_language)).performClick()
        rule.onNodeWithText("Español").performClick()
        // Polls until the DataStore write lands; Español is stored as "es".
        rule.waitUntil(15_000) { runBlocking { rule.activity.dataStore.data.first()[PreferenceKeys.selectedLanguage] } == "es" }

        rule.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java)
        openSettings()
        rule.onNodeWithText(text(R.string.settings_language)).performClick()
        // The tick before the name marks the stored language as the chosen one.
        waitFor("✓ Español")
    }
}
