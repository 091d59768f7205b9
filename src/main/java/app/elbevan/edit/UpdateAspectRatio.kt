package app.elbevan.edit

/**
 * Update the selected aspect ratio.
 * @property aspectRatioKey The key of the new aspect ratio to select.
 */
data class UpdateAspectRatio(val aspectRatioKey: String) : ImageEditAction
