package app.export

import android.content.Context
import androidx.compose.runtime.MutableState
import edit.EditorState
import exportevent.ApplyToolEvent
import kotlinx.coroutines.CoroutineScope

class LoadImageCoroutine(
    private val exportViewModel: ExportViewModel,
    private val context: Context,
    private val editorState: MutableState<EditorState>,
    private val started: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The event is sent only when both the image URI and the tool are known.
        if (editorState.value.imageUri != null && editorState.value.tool != null) {
            // Only start once.
            if (started.value) {
                return
            }
            // The flag is set before handling the event, so a relaunch of this block while it runs
            // does not apply the tool twice.
            started.value = true
            val uri = editorState.value.imageUri!!
            val tool = editorState.value.tool!!
            val bitmap = editorState.value.bitmap
            val event = ApplyToolEvent(context, uri, tool, bitmap)
            exportViewModel.handleEvent(event)
        }
    }
}
