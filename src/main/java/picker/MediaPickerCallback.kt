/*
 * Turns a media picker result into a call to `PhotoPickerViewModel.onMediaPicked`. Kind 0 expects
 * a single nullable `Uri`, and every other kind expects a list of URIs.
 */
package picker

import android.net.Uri
import android.util.Log

/**
 * Implementing `Function1` lets an instance be passed wherever an `(Any?) -> Unit` callback is
 * expected.
 */
class MediaPickerCallback(
    private val viewModel: PhotoPickerViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        when (kind) {

            // -------------------------------
            // SINGLE MEDIA
            // -------------------------------
            0 -> {
                val singleUri = result as Uri?
                if (singleUri != null) {
                    // A single pick is wrapped in a one-element list, so the view model handles
                    // only one shape.
                    viewModel.onMediaPicked(listOf(singleUri))
                } else {
                    // When nothing was picked, the view model is not called and its state stays
                    // unchanged.
                    Log.d("PhotoPicker", "No media selected")
                }
            }

            // -------------------------------
            // MULTIPLE MEDIA
            // -------------------------------
            else -> {
                @Suppress("UNCHECKED_CAST")
                val urisList = result as List<Uri>
                viewModel.onMediaPicked(urisList)
            }
        }
    }
}
