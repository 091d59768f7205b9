package app.editor

import android.graphics.Bitmap
import android.net.Uri

/**
 * State of the photo editor (enhance, colorize, remove or change background): the picked photo,
 * the background-removal result, the saved output and the flags of a run.
 */
data class EditorState(
    val isLoading: Boolean = false,
    val uri: Uri? = null,
    val fileName: String? = "",
    val selectedTool: app.model.ImageFormat? = null,
    val resultUri: Uri? = null,
    val errorMessage: String? = null,
    val isDone: Boolean = false,
    val bitmap: Bitmap? = null,
    val isProcessing: Boolean = false,
    @JvmField var isPreparing: Boolean = false,
    val outputUri: Uri? = null,
    @JvmField var pending: Boolean = false,
    @JvmField var acknowledged: Boolean? = null,
) {
    /** The editor's result as it is saved: after a background change the photo over its new background, else the tool's output. */
    val imageUri: Uri? get() = if (selectedTool == app.model.ImageFormat.CHANGE_BG) uri else outputUri

    /** Whether the result is in the gallery: the save's end (ResetStateAction) acknowledges it. */
    val isSaved: Boolean get() = acknowledged == true

    companion object {
        /** copy(resultUri = ...), for the Java callers, which cannot reach copy's defaults. */
        @JvmStatic
        fun withResultUri(state: EditorState, resultUri: android.net.Uri?) = state.copy(resultUri = resultUri)

        /** copy(errorMessage = ...), for the Java callers. */
        @JvmStatic
        fun withErrorMessage(state: EditorState, errorMessage: String?) = state.copy(errorMessage = errorMessage)

        /** copy(pending = false, acknowledged = true), for the Java callers. */
        @JvmStatic
        fun withAcknowledged(state: EditorState) = state.copy(pending = false, acknowledged = true)
    }
}
