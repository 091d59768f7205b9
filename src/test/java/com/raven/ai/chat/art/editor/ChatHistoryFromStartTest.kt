package com.raven.ai.chat.art.editor

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.chat.ui.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The empty chat's hints, an answer copied, shared and deleted, and a new chat, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aHintIsSentItsAnswerCopiedSharedAndDeletedAndANewChatIsEmpty() {
        openChat()
        rule.onNodeWithText(CHAT_HINT).performClick()
        rule.onNodeWithContentDescription("Send message").performClick()
        val answer = "(0) night at forest snowy a in cabin cozy A"
        idleUntil { answer in shownTexts(rule.activity.window.decorView) }

        rule.onNodeWithContentDescription("Copy").performClick()
        val clipboard = rule.activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals(answer, clipboard.primaryClip!!.getItemAt(0).text)
        rule.onNodeWithContentDescription("Share").performClick()
        val chooser = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(answer, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        rule.onNodeWithContentDescription("Delete").performClick()
        idleUntil { answer !in shownTexts(rule.activity.window.decorView) }

        rule.onNodeWithContentDescription("New chat").performClick()
        waitFor(CHAT_HINT)
    }
}
