package model

import android.net.Uri
import app.model.ImageFormat

/** State of the device gallery: the images read from MediaStore, the selection and the filter. */
data class ImageState(
    val isLoading: Boolean,
    val showLegalDialog: Boolean,
    val images: List<Uri>,
    val selectedImageIndex: Int,
    val selectedUri: Uri?,
    val filter: ImageFormat?,
    val isFullScreen: Boolean,
    val isCechDialogShown: Boolean,
)
