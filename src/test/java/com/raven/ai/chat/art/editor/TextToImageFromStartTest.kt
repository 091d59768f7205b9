package com.raven.ai.chat.art.editor

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertHeightIsAtLeast
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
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
import org.robolectric.shadows.ShadowToast

/** Text to image from the app's start: a returning free user closes the paywall, opens the generator from Home, is asked to upgrade for a premium style, generates with an aspect ratio and a style, regenerates, edits the prompt and generates again (each time going on through the rewarded ad, which saves the image, and closing the paywall it offers), reports the image, leaves through the interstitials, and the generations count. */
@RunWith(RobolectricTestRunner::class)
// A phone-sized screen: on Robolectric's default (470dp high) the loaded image leaves no room for the buttons below it.
@Config(qualifiers = "w360dp-h780dp")
class TextToImageFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aPromptTypedOnTheTextToImageScreenGivesTheGeneratedImage() {
        closePaywall()
        // Home's AI generator card leads to the text-to-image screen (pressed by its click action: the discount banner
        // may show meanwhile and move the card).
        waitFor(text(R.string.imagegen_desc))
        rule.onNodeWithText(text(R.string.imagegen_desc)).performSemanticsAction(SemanticsActions.OnClick)
        // The style picker shows the bundled styles; a premium one (Anime) asks a free user to upgrade: the paywall.
        val styleRow = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)
        waitFor("Anime")
        rule.onNodeWithText("Anime").performClick()
        closePaywall()
        waitFor(hasSetTextAction())
        rule.onNode(hasSetTextAction()).performTextInput("a red fox")
        // An aspect ratio and a style (the bundled prompt wrapping) from the form; the style picked shows under More styles.
        rule.onNodeWithText("16:9").performClick()
        rule.onNode(styleRow).performScrollToNode(hasText("Photo"))
        rule.onNodeWithText("Photo").performClick()
        rule.onNodeWithText(text(R.string.more_styles)).performClick()
        rule.onNode(styleRow).performScrollToIndex(0)
        rule.waitUntil { rule.onAllNodesWithText("Photo").fetchSemanticsNodes().size == 2 }
        rule.onNodeWithText(text(R.string.generate)).performClick()
        // The result screen asks the stand-in for the image and shows it.
        waitFor(hasContentDescription("Generated Image Preview"))
        // Below the prompt's card, the image takes the screen's room.
        rule.onNode(hasContentDescription("Generated Image Preview")).assertHeightIsAtLeast(100.dp)
        // A free user is offered the upgrade (the text-to-image ad config); going on watches the rewarded ad, which
        // saves the result and then offers the paywall (its text2imgresult trigger).
        waitFor("Go on with this prompt?")
        continueThroughTheRewardedAd()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Image saved to gallery" }
        // The style wraps the prompt; the generation went out with the chosen aspect ratio.
        waitFor("photorealistic,  a red fox , high detail")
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
        continueThroughTheRewardedAd()
        // The prompt edited in the sheet (its button, too, below the image once it has loaded) is generated and shown on the prompt's card.
        idleUntil { rule.onNodeWithContentDescription("Edit Prompt").isDisplayed() }
        rule.onNodeWithContentDescription("Edit Prompt").performClick()
        waitFor("Edit prompt")
        rule.onNode(hasSetTextAction()).performTextReplacement("a blue fox")
        rule.onAllNodesWithText(text(R.string.generate)).onLast().performClick()
        idleUntil { rule.onAllNodesWithText("Go on with this prompt?").fetchSemanticsNodes().isNotEmpty() }
        continueThroughTheRewardedAd()
        // The edited prompt went out (back from the paywall, the card shows the route's prompt again: it is remembered, not saved).
        idleUntil { FirebaseAnalytics.getInstance(rule.activity).events.any { it.first == "generation" && it.second!!.getString("prompt_text") == "a blue fox" } }
        // The image is reported with a reason.
        rule.onNodeWithContentDescription("Report Image").performClick()
        rule.onNodeWithText("Inappropriate Content").performClick()
        rule.onNodeWithText("Submit").performClick()
        rule.onNodeWithText("Submit Feedback/Report").assertDoesNotExist()
        // The saved result's back leaves; so does the form's; each shows a free user's interstitial, then the paywall.
        rule.onNodeWithContentDescription("Back").performClick()
        closePaywall()
        waitFor(text(R.string.generate))
        rule.onNodeWithContentDescription("Back").performClick()
        closePaywall()
        // The three generations count against the free allowance that Home's drawer shows.
        waitFor(text(R.string.home_chat))
        rule.onNodeWithContentDescription("Menu").performClick()
        waitFor(rule.activity.getString(R.string.usage_generations, 3, 5))
        waitFor(rule.activity.getString(R.string.usage_left, 2))
    }

    /** The prompt dialog's Continue: the rewarded ad, then the paywall, closed again for the result. */
    private fun continueThroughTheRewardedAd() {
        rule.onNodeWithText("Continue").performClick()
        closePaywall()
    }
}
