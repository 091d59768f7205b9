package com.raven.ai.chat.art.editor

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.espresso.Espresso
import org.junit.Assert.assertTrue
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
    /** How far apart the lightest and darkest pixels of the node's bounds are on the written screen: text that reads stands apart from its fill. */
    private fun contrastOf(node: SemanticsNodeInteraction, screen: Bitmap): Float {
        val bounds = node.fetchSemanticsNode().boundsInWindow
        val luminances = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x ->
            (bounds.top.toInt() until bounds.bottom.toInt()).map { y -> Color.luminance(screen.getPixel(x, y)) }
        }
        return luminances.max() - luminances.min()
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
        // The cheapest plan, picked: its badge reads (on the accent colour).
        rule.onNodeWithText("Best value").performClick()
        assertTrue(contrastOf(rule.onNodeWithText("Best value", useUnmergedTree = true), screenshot("paywall")) > 0.5f)
        rule.onNodeWithText("Close").performClick()
        waitFor(text(R.string.home_chat))
        // Home's discount banner, with the time left on the timer that Home's start sets.
        waitFor(hasText("Premium discount: ends in 2", substring = true))
        screenshot("home")
        // Home's AI generator card: a prompt typed into the text-to-image form reads on the field's fixed dark fill
        // in the light theme; back to Home.
        rule.onNodeWithText(text(R.string.imagegen_desc)).performClick()
        waitFor(hasSetTextAction())
        rule.onNode(hasSetTextAction()).performTextInput("a lighthouse on a cliff")
        assertTrue(contrastOf(rule.onNode(hasSetTextAction()), screenshot("text-to-image")) > 0.5f)
        Espresso.pressBack()
        waitFor(text(R.string.home_chat))
        // Home's drawer leads on: the settings screen, and from its language row the language list.
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onAllNodesWithText(text(R.string.settings_title))[0].performClick()
        waitFor(text(R.string.settings_dark_mode))
        screenshot("settings")
        rule.onNodeWithText(text(R.string.settings_language)).performClick()
        waitFor("Español")
    }
}
