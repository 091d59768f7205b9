package com.raven.ai.chat.art.editor

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.datastore.preferences.core.edit
import app.core.SettingsRepository
import app.core.dataStore
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.performClick
import app.chat.ui.shownTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat from the app's start: a returning free user closes the paywall, opens the chat from Home, has two turns, watches two rewarded ads to send a third once out of generations, and goes back past the interstitial. */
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
        // Once the five free generations are used up, a send offers two rewarded ads; after both, Generate sends it.
        runBlocking { rule.activity.dataStore.edit { it[SettingsRepository.FREE_TOTAL_USED] = 5 } }
        send("one more")
        waitFor("Watch 2 Rewarded Ads")
        rule.onNodeWithText("Watch 2 Rewarded Ads").performClick()
        waitFor("Watch 1 More Ad")
        rule.onNodeWithText("Watch 1 More Ad").performClick()
        waitFor("Generate")
        rule.onNodeWithText("Generate").performClick()
        rule.waitUntil(15_000) { "(2) more one" in shownTexts(rule.activity.window.decorView) }
        // Back: the ad configs show a free user an interstitial, and once it closes the paywall opens.
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor(PLAN_SHEET)
    }
}
