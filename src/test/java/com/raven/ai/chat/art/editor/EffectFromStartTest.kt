package com.raven.ai.chat.art.editor

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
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

/** An AI effect from the app's start: Home's tools list the bundled effects, a premium one asks a free user to upgrade, another is applied to a picked photo. */
@RunWith(RobolectricTestRunner::class)
class EffectFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun anEffectFromTheToolsIsAppliedToAPickedPhoto() {
        closePaywall()
        openFromHome(R.string.ai_tools_title)
        // The effects row shows the bundled asset's three effects (Remote Config's stand-in has none) as tiles.
        val tiles = hasClickAction() and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
        rule.waitUntil(15_000) { rule.onAllNodes(tiles).fetchSemanticsNodes().size == 3 }
        // The third (Together) is premium: a free user is asked to upgrade.
        rule.onAllNodes(tiles)[2].performClick()
        closePaywall()
        // The first (Watercolor) opens its effect.
        waitFor(tiles)
        rule.onAllNodes(tiles)[0].performClick()
        waitFor("Watercolor")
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
