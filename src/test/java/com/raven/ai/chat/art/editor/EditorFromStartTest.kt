package com.raven.ai.chat.art.editor

import ads.rewarded.InterstitialManager
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The photo editor from the app's start: a free user enhances a picked photo (the interstitial shows on the way) and
 * saves the result by watching a rewarded ad.
 */
@RunWith(RobolectricTestRunner::class)
class EditorFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aPickedPhotoIsEnhancedAndSavedAfterARewardedAd() {
        closePaywall()
        openTool("Enhance")
        waitFor("Pick a photo")
        rule.onNodeWithText("Pick a photo").performClick()
        answerPickerWithAPhoto()
        rule.waitUntil(15_000) { InterstitialManager.getInstance().primaryAd != null }
        val interstitial = InterstitialManager.getInstance().primaryAd
        rule.onNodeWithText("Enhance").performClick()
        waitFor(hasContentDescription("After"))
        // The interstitial was shown and its slot refilled.
        rule.waitUntil(15_000) { InterstitialManager.getInstance().primaryAd != null }
        assertNotSame(interstitial, InterstitialManager.getInstance().primaryAd)
        // A free user's save goes through the rewarded ad.
        rule.onNodeWithContentDescription("Download").performClick()
        waitFor("Watch ad")
        rule.onNodeWithText("Watch ad").performClick()
        // The save runs on Coil's and the store's threads.
        idleUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast())
        // Change Background cuts the photo out, then offers the colours of the bundled list to put under it.
        rule.onNodeWithText(text(R.string.tool_change_bg)).performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("■").fetchSemanticsNodes().size == 5 }
        rule.onAllNodesWithText("■")[2].performClick()
        waitFor(hasContentDescription("After"))
    }
}
