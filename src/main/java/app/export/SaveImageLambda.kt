package app.export

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import edit.EditTool
import edit.EditorState
import app.export.EditorViewModel
import exportevent.ApplyToolEvent

class SaveImageLambda(
    private val editorViewModel: EditorViewModel,
    private val uri: Uri,
    private val exportViewModel: ExportViewModel,
    private val context: Context,
    private val selectedTool: MutableState<EditTool?>,
    private val dialogVisible: MutableState<Boolean>,
    private val editorState: MutableState<EditorState>
) : () -> Unit {

    override fun invoke() {
        // Nothing happens while no tool is selected.
        if (selectedTool.value != null) {
            editorViewModel.setImageUri(uri)
            editorViewModel.setSelectedTool(selectedTool.value)
            val tool = selectedTool.value
            // Both branches close the dialog, reset the export state and apply a tool; CHANGE_BG
            // is passed as the constant rather than read from the state again.
            if (tool != EditTool.CHANGE_BG) {
                dialogVisible.value = false
                exportViewModel.resetState()
                val chosen = selectedTool.value!!
                val bitmap = editorState.value.bitmap
                exportViewModel.handleEvent(ApplyToolEvent(context, uri, chosen, bitmap))
            } else {
                dialogVisible.value = false
                exportViewModel.resetState()
                val bitmap = editorState.value.bitmap
                exportViewModel.handleEvent(ApplyToolEvent(context, uri, EditTool.CHANGE_BG, bitmap))
            }
        }
    }
}
