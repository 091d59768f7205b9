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
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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
import java.io.File

/**
 * The photo editor from the app's start: a free user enhances a picked photo (the interstitial and then the paywall
 * come on the way), compares the result with the photo (divider dragged both ways, pinch zoom, double tap back), saves
 * it through the save sheet's rewarded ad, changes its background by a colour, by a listed image and in one call, leaves
 * through the back interstitial, and dismisses the error an unreadable photo gives.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone-sized screen: on Robolectric's default the editor's tool row leaves the compare no height.
@Config(qualifiers = "w360dp-h780dp")
class EditorFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aPickedPhotoIsEditedByEachToolAndSavedAfterARewardedAd() {
        closePaywall()
        openTool("Enhance")
        waitFor("Pick a photo")
        rule.onNodeWithText("Pick a photo").performClick()
        answerPickerWithAPhoto(Color.RED)
        rule.waitUntil(15_000) { InterstitialManager.getInstance().primaryAd != null }
        val interstitial = InterstitialManager.getInstance().primaryAd
        rule.onNodeWithText("Enhance").performClick()
        // The result screen runs the tool; the interstitial shows (its slot refilled), and its end offers the paywall.
        closePaywall()
        assertNotSame(interstitial, InterstitialManager.getInstance().primaryAd)
        waitFor(hasContentDescription("After"))
        compareWithThePhoto()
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
        // fit into the compare, leaving a margin at its corner.
        val beforePill = rule.onNodeWithText(text(R.string.label_before)).fetchSemanticsNode().boundsInRoot.let { Offset(it.right + 6, it.center.y) }
        val afterPill = rule.onNodeWithText(text(R.string.label_after)).fetchSemanticsNode().boundsInRoot.let { Offset(it.left - 6, it.center.y) }
        val margin = Offset(area.left + 10, area.top + 10)
        fun pillShows(at: Offset) = Color.red(pixel(at.x, at.y)) < 200
        fun photoShows(at: Offset) = pixel(at.x, at.y).let { Color.red(it) > 200 && Color.green(it) < 100 }
        idleUntil { photoShows(Offset(area.center.x + 30, area.center.y + 60)) }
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
