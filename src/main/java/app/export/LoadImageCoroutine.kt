/*
 * Once the editor state holds both a uri and a selected tool, sends a single SaveRequested event
 * to exportViewModel. The event carries the context, uri, current bitmap and tool. The started
 * flag makes later runs return without sending again.
 */
package app.export

import android.content.Context
import androidx.compose.runtime.MutableState
import app.editor.EditorState
import app.editor.SaveRequested
import kotlinx.coroutines.CoroutineScope

class LoadImageCoroutine(
    private val exportViewModel: EditorViewModel,
    private val context: Context,
    private val editorState: MutableState<EditorState>,
    private val started: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If either value is null, nothing happens and started stays false, so a later run can
        // still fire.
        if (editorState.value.uri != null && editorState.value.selectedTool != null) {
            // Only start once.
            if (started.value) {
                return
            }
            // The flag is set before the event is sent, so a run made while handleEvent is working
            // already sees started as true.
            started.value = true
            val uri = editorState.value.uri!!
            val tool = editorState.value.selectedTool!!
            val bitmap = editorState.value.bitmap
            val event = SaveRequested(context, uri, bitmap, tool)
            exportViewModel.handleEvent(event)
        }
    }
}
