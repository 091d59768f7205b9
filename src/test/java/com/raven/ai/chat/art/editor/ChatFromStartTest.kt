package com.raven.ai.chat.art.editor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat from the app's start: a returning free user closes the paywall, opens the chat from Home and sends a prompt. */
@RunWith(RobolectricTestRunner::class)
class ChatFromStartTest : AppStart(onboardingDone = true) {
    private fun shownTexts(view: View = rule.activity.window.decorView): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aPromptSentFromTheChatGetsTheStreamedAnswer() {
        // Onboarding is done, so the splash leads a free user to the paywall ("onboarding" trigger).
        closePaywall()
        openFromHome(R.string.home_chat)
        // The empty chat offers the prompt hints of the bundled asset (Remote Config's stand-in has none).
        waitFor("A cozy cabin in a snowy forest at night")
        rule.onNode(hasSetTextAction()).performTextInput("hello world")
        rule.onNodeWithContentDescription("Send message").performClick()
        // The stand-in streams the query back word by word, reversed, after the number of earlier turns.
        rule.waitUntil(15_000) { "(0) world hello" in shownTexts() }
    }
}
