package app.elbevan.edit

import android.net.Uri

/**
 * Add images to the selection list.
 * @property uris The list of URIs to add.
 */
data class AddImages(val uris: List<Uri>) : ImageEditAction
