package picker

import android.net.Uri
import app.entities.ImageEffect

/** State of the photo picker: the picked photos, the chosen effect, the run and its result. */
data class PhotoPickerState(
    val urisFineList: List<Uri> = emptyList(),
    val assignImage: ImageEffect? = null,
    val isProcessing: Boolean = false,
    val outputUri: Uri? = null,
    val errorMessage: String? = null,
)
