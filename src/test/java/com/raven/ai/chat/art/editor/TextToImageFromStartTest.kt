package com.raven.ai.chat.art.editor

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Text to image from the app's start: a returning free user closes the paywall, opens the generator from Home and generates. */
@RunWith(RobolectricTestRunner::class)
class TextToImageFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aPromptTypedOnTheTextToImageScreenGivesTheGeneratedImage() {
        waitFor("Go Premium")
        rule.onNodeWithText("Close").performClick()
        // Home's AI generator card leads to the text-to-image screen.
        waitFor(text(R.string.imagegen_desc))
        rule.onNodeWithText(text(R.string.imagegen_desc)).performClick()
        waitFor(hasSetTextAction())
        rule.onNode(hasSetTextAction()).performTextInput("a red fox")
        rule.onNodeWithText(text(R.string.generate)).performClick()
        // The result screen asks the stand-in for the image and shows it.
        waitFor(hasContentDescription("Generated Image Preview"))
    }
}
