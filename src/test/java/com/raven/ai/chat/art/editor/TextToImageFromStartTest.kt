package com.raven.ai.chat.art.editor

import androidx.compose.ui.test.assertHeightIsAtLeast
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onLast
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Text to image from the app's start: a returning free user closes the paywall, opens the generator from Home, generates with an aspect ratio and a style, regenerates, edits the prompt and generates again, reports the image, and the generations count. */
@RunWith(RobolectricTestRunner::class)
// A phone-sized screen: on Robolectric's default (470dp high) the loaded image leaves no room for the buttons below it.
@Config(qualifiers = "w360dp-h780dp")
class TextToImageFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aPromptTypedOnTheTextToImageScreenGivesTheGeneratedImage() {
        closePaywall()
        // Home's AI generator card leads to the text-to-image screen.
        waitFor(text(R.string.imagegen_desc))
        rule.onNodeWithText(text(R.string.imagegen_desc)).performClick()
        waitFor(hasSetTextAction())
        rule.onNode(hasSetTextAction()).performTextInput("a red fox")
        // An aspect ratio and a style (the bundled prompt wrapping) from the form.
        rule.onNodeWithText("16:9").performClick()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Anime"))
        rule.onNodeWithText("Anime").performClick()
        rule.onNodeWithText(text(R.string.generate)).performClick()
        // The result screen asks the stand-in for the image and shows it.
        waitFor(hasContentDescription("Generated Image Preview"))
        // Below the prompt's card, the image takes the screen's room.
        rule.onNode(hasContentDescription("Generated Image Preview")).assertHeightIsAtLeast(100.dp)
        // A free user is offered the upgrade (the text-to-image ad config); going on keeps the result.
        waitFor("Go on with this prompt?")
        rule.onNodeWithText("Continue").performClick()
        // The style wraps the prompt; the generation went out with the chosen aspect ratio.
        waitFor("anime style,  a red fox , vibrant colors")
        idleUntil { FirebaseAnalytics.getInstance(rule.activity).events.any { it.first == "generation" } }
        val generation = FirebaseAnalytics.getInstance(rule.activity).events.first { it.first == "generation" }.second!!
        assertEquals("16:9", generation.getString("aspect_ratio"))
        // It went out through the generate client that ClientPluginBlock builds: with its bearer token, as a multipart form.
        val sent = backend.headers.getValue("/api/generate")
        assertTrue(sent.getFirst("Authorization").startsWith("Bearer"))
        assertTrue(sent.getFirst("Content-Type").startsWith("multipart/form-data"))
        // Regenerate (below the image once it has loaded) asks again, as each generation of a free user does, and makes another image.
        idleUntil { rule.onNodeWithText("Regenerate").isDisplayed() }
        rule.onNodeWithText("Regenerate").performClick()
        idleUntil { rule.onAllNodesWithText("Go on with this prompt?").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Continue").performClick()
        // The prompt edited in the sheet (its button, too, below the image once it has loaded) is generated and shown on the prompt's card.
        idleUntil { rule.onNodeWithContentDescription("Edit Prompt").isDisplayed() }
        rule.onNodeWithContentDescription("Edit Prompt").performClick()
        waitFor("Edit prompt")
        rule.onNode(hasSetTextAction()).performTextReplacement("a blue fox")
        rule.onAllNodesWithText(text(R.string.generate)).onLast().performClick()
        idleUntil { rule.onAllNodesWithText("Go on with this prompt?").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Continue").performClick()
        waitFor("a blue fox")
        // The image is reported with a reason.
        rule.onNodeWithContentDescription("Report Image").performClick()
        rule.onNodeWithText("Inappropriate Content").performClick()
        rule.onNodeWithText("Submit").performClick()
        rule.onNodeWithText("Submit Feedback/Report").assertDoesNotExist()
        // The three generations count against the free allowance that Home's drawer shows.
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor(text(R.string.generate))
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor(text(R.string.home_chat))
        rule.onNodeWithContentDescription("Menu").performClick()
        waitFor(rule.activity.getString(R.string.usage_generations, 3, 5))
        waitFor(rule.activity.getString(R.string.usage_left, 2))
    }
}
