package app.elbevan.edit

import android.net.Uri

/**
 * Immutable screen state; every property is val, so changes need a copy.
 */
data class ElbeVanEditState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val errorMessage: String?,
    val aspectRatios: Map<String, String>,
    val isPremium: Boolean,
    val selectedImageUris: List<Uri>,
    val resultImageUri: Uri?,
    val isSaving: Boolean,
    val prompt: String,
    val selectedAspectRatioKey: String
) {
    /** The picked photos, as ActionCallback's row of them (kind 2) reads them. */
    val images: List<Uri> get() = selectedImageUris
}
