/*
 * Shows an attached image as a cropped thumbnail that Coil loads from a path or URL. A close
 * button sits over it and calls the caller's onDeleteImage.
 */
package app.images

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** Images loaded from a path or URL. */
object HttpRequestExecutor {
    /** An attached image's thumbnail with a remove button. */
    @Composable
    fun ImagePreview(path: String, onDeleteImage: () -> Unit) {
        // Box stacks its children in order, so the IconButton declared after the image is drawn on
        // top of it and gets the taps.
        Box(Modifier.fillMaxSize()) {
            AsyncImage(path, contentDescription = "Attached image", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // padding comes before size, so the 24dp button sits 4dp in from the top-end corner.
            IconButton(onClick = onDeleteImage, modifier = Modifier.align(Alignment.TopEnd).padding(4.dp).size(24.dp)) {
                Icon(Icons.Filled.Close, contentDescription = "Remove image")
            }
        }
    }
}
