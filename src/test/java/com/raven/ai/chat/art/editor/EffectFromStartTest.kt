package com.raven.ai.chat.art.editor

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.os.Looper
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
        closePaywall()
        openFromHome(R.string.ai_tools_title)
        // The effects come from the bundled asset (Remote Config's stand-in has none).
        waitFor("Watercolor")
        rule.onNodeWithText("Watercolor").performClick()
        waitFor(text(R.string.pick_photo))
        rule.onNodeWithText(text(R.string.pick_photo)).performClick()
        answerPickerWithAPhoto()
        // The backend stand-in draws the effect's image; the result shows against the photo.
        // The view model waits a second on the main clock before it sends the photo; the clock moves as the user waits.
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rule.onAllNodes(hasContentDescription("After")).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithContentDescription("Before").assertExists()
    }
}
