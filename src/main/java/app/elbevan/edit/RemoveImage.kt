package app.elbevan.edit

import android.net.Uri

/**
 * Remove an image from the selection list.
 * @property uri The URI of the image to remove.
 */
data class RemoveImage(val uri: Uri) : ImageEditAction
