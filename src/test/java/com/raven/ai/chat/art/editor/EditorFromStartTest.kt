package com.raven.ai.chat.art.editor

import ads.rewarded.InterstitialManager
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The photo editor from the app's start: a free user enhances a picked photo (the interstitial and then the paywall
 * come on the way), sees it against the photo with its Before/After labels, saves it through the save sheet's rewarded
 * ad, changes its background by a colour, by a listed image and in one call, leaves through the back interstitial, and
 * dismisses the error an unreadable photo gives.
 */
@RunWith(RobolectricTestRunner::class)
class EditorFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aPickedPhotoIsEditedByEachToolAndSavedAfterARewardedAd() {
        closePaywall()
        openTool("Enhance")
        waitFor("Pick a photo")
        rule.onNodeWithText("Pick a photo").performClick()
        answerPickerWithAPhoto()
        rule.waitUntil(15_000) { InterstitialManager.getInstance().primaryAd != null }
        val interstitial = InterstitialManager.getInstance().primaryAd
        rule.onNodeWithText("Enhance").performClick()
        // The result screen runs the tool; the interstitial shows (its slot refilled), and its end offers the paywall.
        closePaywall()
        assertNotSame(interstitial, InterstitialManager.getInstance().primaryAd)
        waitFor(hasContentDescription("After"))
        rule.onNodeWithText(text(R.string.label_before)).assertExists()
        rule.onNodeWithText(text(R.string.label_after)).assertExists()
        // A free user's save: the save sheet, its rewarded ad, the image in the gallery, then the paywall.
        rule.onNodeWithContentDescription("Download").performClick()
        waitFor("Watch Ad")
        rule.onNodeWithText("Watch Ad").performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Image saved to gallery" }
        closePaywall()
        // Change Background cuts the photo out; a colour of the bundled list is previewed under it and selected.
        apply(text(R.string.tool_change_bg))
        rule.waitUntil(15_000) { rule.onAllNodesWithText("■").fetchSemanticsNodes().size == 5 }
        rule.onAllNodesWithText("■")[2].performClick()
        waitFor("Select")
        rule.onNodeWithText("Select").performClick()
        waitFor(hasContentDescription("After"))
        // Again, with a listed image (served by the backend stand-in) as the background.
        apply(text(R.string.tool_change_bg))
        waitFor(hasContentDescription("Background image"))
        rule.onAllNodesWithContentDescription("Background image")[1].performScrollTo().performClick()
        waitFor("Select")
        rule.onNodeWithText("Select").performClick()
        waitFor(hasContentDescription("After"))
        // The chosen background put under the photo in one call of the backend.
        apply(text(R.string.tool_change_bg_one_call))
        waitFor(hasContentDescription("After"))
        // Back leaves the saved result; the back interstitial's end offers the paywall, and the editor is under it.
        rule.onNodeWithContentDescription("Back").performClick()
        closePaywall()
        waitFor("Pick a photo")
        assertEquals(1, rule.onAllNodes(hasText("Pick a photo")).fetchSemanticsNodes().size)
        // A photo that cannot be read (gone from the device): the tool's error shows on the result and is dismissed.
        rule.onNodeWithText("Pick a photo").performClick()
        answerPickerWith(File(rule.activity.cacheDir, "gone.png"))
        rule.onNodeWithText("Colorize").performClick()
        closePaywall()
        waitFor("Dismiss")
        rule.onNodeWithText("Dismiss").performClick()
        rule.onNodeWithText("Dismiss").assertDoesNotExist()
    }

    /** A tool of the result screen's row, applied to the photo; a free user's interstitial and then the paywall come first. */
    private fun apply(tool: String) {
        rule.onNodeWithText(tool).performScrollTo().performClick()
        waitFor("Apply")
        rule.onNodeWithText("Apply").performClick()
        closePaywall()
    }
}
