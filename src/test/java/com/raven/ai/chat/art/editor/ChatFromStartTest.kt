package com.raven.ai.chat.art.editor

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.chat.ui.shownTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat from the app's start: a returning free user closes the paywall, opens the chat from Home, has two turns and goes back past the interstitial. */
@RunWith(RobolectricTestRunner::class)
class ChatFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aPromptSentFromTheChatGetsTheStreamedAnswer() {
        // Onboarding is done, so the splash leads a free user to the paywall ("onboarding" trigger), then Home.
        openChat()
        send("hello **world**")
        // The stand-in streams the query back word by word, reversed, after the number of earlier turns;
        // the answer's markdown shows as styled text.
        rule.waitUntil(15_000) { "(0) world hello" in shownTexts(rule.activity.window.decorView) }
        // The stream client that ClientPluginBlock builds sent it: the bearer token, asking for an event stream.
        val sent = backend.headers.getValue("/api/chat/stream")
        assertTrue(sent.getFirst("Authorization").startsWith("Bearer"))
        assertTrue("text/event-stream" in sent.getValue("Accept").joinToString())
        // The second turn goes out with the first as its history: the stand-in counts one earlier turn.
        send("paint the sky")
        rule.waitUntil(15_000) { "(1) sky the paint" in shownTexts(rule.activity.window.decorView) }
        // Back: the ad configs show a free user an interstitial, and once it closes the paywall opens.
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor("Go Premium")
    }
}
