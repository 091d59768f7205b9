package com.raven.ai.chat.art.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as a user meets it: MainActivity on a first start, with the backend stand-in on
 * this machine. The README's start command runs it; each screen it reaches is written to a PNG under
 * target/start and the path is printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppStart(onboardingDone = false) {
    private fun screenshot(name: String) {
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to $file")
    }

    @Test
    fun firstStartGoesThroughOnboardingAndThePaywallToHome() {
        // The splash hands on to onboarding on a first start.
        waitFor(text(R.string.onboarding_chat))
        screenshot("first-screen")
        rule.onNodeWithText(text(R.string.onboarding_next)).performClick()
        rule.onNodeWithText(text(R.string.onboarding_next)).performClick()
        rule.onNodeWithText(text(R.string.onboarding_start)).performClick()
        // A free user gets the paywall ("onboarding" trigger) with the billing stand-in's plans.
        waitFor(PLAN_SHEET)
        screenshot("paywall")
        rule.onNodeWithText("Close").performClick()
        waitFor(text(R.string.home_chat))
        screenshot("home")
        // Home's drawer leads on: the settings screen, and from its language row the language list.
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onAllNodesWithText(text(R.string.settings_title))[0].performClick()
        waitFor(text(R.string.settings_dark_mode))
        screenshot("settings")
        rule.onNodeWithText(text(R.string.settings_language)).performClick()
        waitFor("Español")
    }
}
