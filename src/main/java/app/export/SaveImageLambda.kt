/*
 * Click action that stores the chosen uri and tool in editorViewModel and hides the dialog. It
 * then resets exportViewModel and sends it a SaveRequested event with the current bitmap. Both
 * tool branches send the same event. One takes the tool from state and the other names CHANGE_BG,
 * which equals the state value in that branch.
 */
package app.export

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.model.ImageFormat as EditTool
import app.editor.EditorState
import app.export.EditorViewModel
import app.editor.SaveRequested

class SaveImageLambda(
    private val editorViewModel: EditorViewModel,
    private val uri: Uri,
    private val exportViewModel: EditorViewModel,
    private val context: Context,
    private val selectedTool: MutableState<EditTool?>,
    private val dialogVisible: MutableState<Boolean>,
    private val editorState: MutableState<EditorState>
) : () -> Unit {

    override fun invoke() {
        // With no tool selected the click does nothing, and the dialog stays visible.
        if (selectedTool.value != null) {
            editorViewModel.setImageUri(uri)
            editorViewModel.setSelectedTool(selectedTool.value)
            val tool = selectedTool.value
            if (tool != EditTool.CHANGE_BG) {
                dialogVisible.value = false
                // resetState runs before handleEvent, so the save request starts from reset export
                // state.
                exportViewModel.resetState()
                val chosen = selectedTool.value!!
                val bitmap = editorState.value.bitmap
                exportViewModel.handleEvent(SaveRequested(context, uri, bitmap, chosen))
            } else {
                dialogVisible.value = false
                exportViewModel.resetState()
                val bitmap = editorState.value.bitmap
                exportViewModel.handleEvent(SaveRequested(context, uri, bitmap, EditTool.CHANGE_BG))
            }
        }
    }
}
