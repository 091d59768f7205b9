package com.raven.ai.chat.art.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An AI effect from the app's start: Home's tools list the bundled effects; one is applied to a picked photo. */
@RunWith(RobolectricTestRunner::class)
class EffectFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun anEffectFromTheToolsIsAppliedToAPickedPhoto() {
        waitFor("Go Premium")
        rule.onNodeWithText("Close").performClick()
        waitFor(text(R.string.ai_tools_title))
        rule.onNode(hasText(text(R.string.ai_tools_title)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
            .performScrollTo().performClick()
        // The effects come from the bundled asset (Remote Config's stand-in has none).
        waitFor("Watercolor")
        rule.onNodeWithText("Watercolor").performClick()
        waitFor(text(R.string.pick_photo))
        rule.onNodeWithText(text(R.string.pick_photo)).performClick()
        val photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val uri = Uri.fromFile(File(rule.activity.cacheDir, "picked.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } })
        rule.runOnUiThread {
            val pick = shadowOf(rule.activity).nextStartedActivityForResult
            shadowOf(rule.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        // The backend stand-in draws the effect's image; the result shows against the photo.
        // The view model waits a second on the main clock before it sends the photo; the clock moves as the user waits.
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rule.onAllNodes(hasContentDescription("After")).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithContentDescription("Before").assertExists()
    }
}
