package com.raven.ai.chat.art.editor

import ads.rewarded.InterstitialManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The photo editor from the app's start: a free user enhances a picked photo (the interstitial shows on the way), compares
 * the result with the photo (divider dragged both ways, pinch zoom, double tap back) and saves the result by watching a
 * rewarded ad.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone-sized screen: on Robolectric's default the editor's tool row leaves the compare no height.
@Config(qualifiers = "w360dp-h780dp")
class EditorFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aPickedPhotoIsEnhancedAndSavedAfterARewardedAd() {
        closePaywall()
        openTool("Enhance")
        waitFor("Pick a photo")
        rule.onNodeWithText("Pick a photo").performClick()
        answerPickerWithAPhoto(Color.RED)
        rule.waitUntil(15_000) { InterstitialManager.getInstance().primaryAd != null }
        val interstitial = InterstitialManager.getInstance().primaryAd
        rule.onNodeWithText("Enhance").performClick()
        waitFor(hasContentDescription("After"))
        // The interstitial was shown and its slot refilled.
        rule.waitUntil(15_000) { InterstitialManager.getInstance().primaryAd != null }
        assertNotSame(interstitial, InterstitialManager.getInstance().primaryAd)
        compareWithThePhoto()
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

    /** Reads the screen as it is drawn. */
    private fun pixel(x: Float, y: Float): Int {
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(x.toInt(), y.toInt())
    }

    /**
     * The compare: each side's label shows until the divider passes over it (the other side's image is drawn there);
     * a pinch zooms the (red) photo over the compare's empty margin, a double tap takes it back.
     */
    private fun compareWithThePhoto() {
        val compare = rule.onNodeWithContentDescription("After")
        val area = compare.fetchSemanticsNode().boundsInRoot
        // The labels' dark pills, beside their text on the side away from the divider's thumb (at either end); the photo is
        // fit into the compare, leaving a margin at its left.
        val beforePill = rule.onNodeWithText(text(R.string.label_before)).fetchSemanticsNode().boundsInRoot.let { Offset(it.right + 6, it.center.y) }
        val afterPill = rule.onNodeWithText(text(R.string.label_after)).fetchSemanticsNode().boundsInRoot.let { Offset(it.left - 6, it.center.y) }
        val margin = Offset(area.left + 10, area.top + 20)
        fun pillShows(at: Offset) = Color.red(pixel(at.x, at.y)) < 200
        fun photoShows(at: Offset) = pixel(at.x, at.y).let { Color.red(it) > 200 && Color.green(it) < 100 }
        idleUntil { photoShows(Offset(area.center.x + 30, area.top + 20)) }
        assertTrue(pillShows(beforePill) && pillShows(afterPill))
        compare.performTouchInput { swipe(center, Offset(width * 0.95f, centerY)) }
        assertTrue(pillShows(beforePill) && !pillShows(afterPill))
        compare.performTouchInput { swipe(Offset(width * 0.95f, centerY), Offset(width * 0.05f, centerY)) }
        assertTrue(!pillShows(beforePill) && pillShows(afterPill))
        assertFalse(photoShows(margin))
        compare.performTouchInput { pinch(center - Offset(10f, 0f), center + Offset(10f, 0f), center - Offset(100f, 0f), center + Offset(100f, 0f)) }
        assertTrue(photoShows(margin))
        compare.performTouchInput { doubleClick() }
        idleUntil { !photoShows(margin) }
    }
}
