package app.imageedit.state

import android.net.Uri

/** The image-edit screen's picked images. */
class ImageEditState(val images: List<Uri>)
