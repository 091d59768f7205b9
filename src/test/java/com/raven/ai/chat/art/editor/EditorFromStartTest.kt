package com.raven.ai.chat.art.editor

import ads.rewarded.InterstitialManager
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The photo editor from the app's start: a free user enhances a picked photo (the interstitial shows on the way) and
 * saves the result by watching a rewarded ad.
 */
@RunWith(RobolectricTestRunner::class)
class EditorFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aPickedPhotoIsEnhancedAndSavedAfterARewardedAd() {
        waitFor("Go Premium")
        rule.onNodeWithText("Close").performClick()
        waitFor(text(R.string.ai_tools_title))
        rule.onNode(hasText(text(R.string.ai_tools_title)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
            .performScrollTo().performClick()
        // The tools grid is longer than the small test screen: scroll to the tool, as a user would.
        val grid = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
        waitFor(grid)
        rule.onNode(grid).performScrollToNode(hasText("Enhance"))
        rule.onNodeWithText("Enhance").performClick()
        waitFor("Pick a photo")
        rule.onNodeWithText("Pick a photo").performClick()
        // The device's photo picker answers with a photo.
        val photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val uri = Uri.fromFile(File(rule.activity.cacheDir, "picked.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } })
        rule.runOnUiThread {
            val pick = shadowOf(rule.activity).nextStartedActivityForResult
            shadowOf(rule.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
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
        // The save runs on Coil's and the store's threads: let them work between idle checks.
        val until = System.currentTimeMillis() + 15_000
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < until) { Thread.sleep(50); rule.waitForIdle() }
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast())
    }
}
