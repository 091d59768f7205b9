package app.chat.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import chat.models.ChatState
import org.junit.Assert.assertEquals
import org.junit.Test

/** The chat screen's send rule (its jobs run from the app's start in the Chat*FromStartTest classes). */
class ChatScreenTest {
    @Test
    fun sendNeedsTextAVoiceClipOrAnImageAndNoRunningAnswer() {
        var sent = 0
        EditorAction("  ", ChatState(), emptyList<String>(), false) { sent++ }.invoke()
        EditorAction("hi", ChatState(), emptyList<String>(), true) { sent++ }.invoke()
        assertEquals(0, sent)
        EditorAction("", ChatState(), listOf("content://picked/1"), false) { sent++ }.invoke()
        assertEquals(1, sent)
    }
}

/** The texts that Android views show below [view]: the chat's markdown answers are TextViews. */
internal fun shownTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
