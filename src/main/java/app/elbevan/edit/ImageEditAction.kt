package app.elbevan.edit

/** What the image-edit screen asks of ImageEditViewModel. */
sealed interface ImageEditAction
