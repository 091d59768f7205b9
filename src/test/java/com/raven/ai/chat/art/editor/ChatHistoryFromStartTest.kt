package com.raven.ai.chat.art.editor

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.chat.ui.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The empty chat's hints, an answer copied and shared, and a new chat after its confirm, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aHintIsSentItsAnswerCopiedAndSharedAndANewChatIsEmpty() {
        openChat()
        // Tapping the hint puts its text in the input; the send button sends it, which the
        // reversed answer below proves.
        rule.onNodeWithText(CHAT_HINT).performClick()
        rule.onNodeWithContentDescription("Send message").performClick()
        // The hint's words reversed, with "(0)" because there are no earlier turns.
        val answer = "(0) night at forest snowy a in cabin cozy A"
        // The answer streams in off the main thread, so the test polls instead of waiting once.
        idleUntil { answer in shownTexts(rule.activity.window.decorView) }

        rule.onNodeWithContentDescription("Copy").performClick()
        val clipboard = rule.activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals(answer, clipboard.primaryClip!!.getItemAt(0).text)
        // After a copy, the button's description changes to "Copied".
        waitFor(hasContentDescription("Copied"))
        rule.onNodeWithContentDescription("Share").performClick()
        // Robolectric records the started chooser on the application's shadow. The chooser wraps
        // the share intent in EXTRA_INTENT, and the answer is in EXTRA_TEXT.
        val chooser = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(answer, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        // New chat asks first; its confirm empties the chat, and the hints show again.
        rule.onNodeWithContentDescription("New chat").performClick()
        // This confirms the dialog; without this tap the chat would keep its answer.
        rule.onNodeWithText("Start new chat").performClick()
        // The check waits for the answer to disappear before looking for the hint, so a hint still
        // shown from the old screen cannot satisfy it.
        idleUntil { answer !in shownTexts(rule.activity.window.decorView) }
        waitFor(CHAT_HINT)
    }
}
