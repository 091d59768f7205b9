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

/** The Android views of that type below [view] (the chat's markdown answers, its video players). */
internal fun <T : View> viewsBelow(view: View, type: Class<T>): List<T> = when {
    type.isInstance(view) -> listOf(type.cast(view)!!)
    view is ViewGroup -> (0 until view.childCount).flatMap { viewsBelow(view.getChildAt(it), type) }
    else -> emptyList()
}

/** The texts that Android views show below [view]: the chat's markdown answers are TextViews. */
internal fun shownTexts(view: View): List<String> = viewsBelow(view, TextView::class.java).map { it.text.toString() }
