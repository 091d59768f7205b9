package com.raven.ai.chat.art.editor

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.assets.UrlProvider
import app.chat.ui.shownTexts
import backend.BackendStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat's error state when the server is gone, and its retry once the server is back, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ChatErrorFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aPromptToAGoneServerShowsRetryAndRetryGetsTheAnswer() {
        openChat()
        backend.close()
        send("second try")
        waitFor("Retry")
        backend = BackendStandIn()
        UrlProvider(rule.activity).setApiUrl(backend.baseUrl())
        rule.onNodeWithText("Retry").performClick()
        idleUntil { "(0) try second" in shownTexts(rule.activity.window.decorView) }
    }
}
