package app.elbevan.edit

import android.content.Context

/**
 * Save the resulting image.
 * @property context Context needed to save the image.
 */
data class SaveImage(val context: Context) : ImageEditAction
