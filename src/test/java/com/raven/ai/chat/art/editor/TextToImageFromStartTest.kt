package com.raven.ai.chat.art.editor

import androidx.compose.ui.test.assertHeightIsAtLeast
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Text to image from the app's start: a returning free user closes the paywall, opens the generator from Home, generates, and the generation counts. */
@RunWith(RobolectricTestRunner::class)
class TextToImageFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aPromptTypedOnTheTextToImageScreenGivesTheGeneratedImage() {
        closePaywall()
        // Home's AI generator card leads to the text-to-image screen.
        waitFor(text(R.string.imagegen_desc))
        rule.onNodeWithText(text(R.string.imagegen_desc)).performClick()
        waitFor(hasSetTextAction())
        rule.onNode(hasSetTextAction()).performTextInput("a red fox")
        rule.onNodeWithText(text(R.string.generate)).performClick()
        // The result screen asks the stand-in for the image and shows it.
        waitFor(hasContentDescription("Generated Image Preview"))
        // Below the prompt's card, the image takes the screen's room.
        rule.onNode(hasContentDescription("Generated Image Preview")).assertHeightIsAtLeast(100.dp)
        // A free user is offered the upgrade (the text-to-image ad config); going on keeps the result.
        waitFor("Go on with this prompt?")
        rule.onNodeWithText("Continue").performClick()
        // The generation counts against the free allowance that Home's drawer shows.
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor(text(R.string.generate))
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor(text(R.string.home_chat))
        rule.onNodeWithContentDescription("Menu").performClick()
        waitFor(rule.activity.getString(R.string.usage_generations, 1, 5))
        waitFor(rule.activity.getString(R.string.usage_left, 4))
    }
}
