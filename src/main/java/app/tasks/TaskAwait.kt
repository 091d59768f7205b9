/*
 * Lists the images under the gallery's AI_Art folder in a three-column grid. savedImages queries
 * MediaStore off the main thread through produceState, and each tile navigates to the preview
 * route with the image URI encoded into it.
 */
package app.tasks

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.settings.ComposerCalls
import coil.compose.AsyncImage
import com.raven.ai.chat.art.editor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The history screen (History route): the images the app saved to the gallery (Pictures/AI_Art),
 * newest first; tapping one opens its preview.
 */
object TaskAwait {
    @JvmStatic
    fun TaskScreen(navController: NavHostController, modifier: Modifier?, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) {
            val context = LocalContext.current
            // produceState has no keys, so the query runs once when the screen enters composition;
            // until it finishes, images is empty.
            val images by produceState(emptyList<Uri>()) { value = withContext(Dispatchers.IO) { savedImages(context) } }
            // The empty text is shown above an empty grid, also while the query is still running.
            if (images.isEmpty()) Text(stringResource(R.string.history_empty), (modifier ?: Modifier).padding(24.dp))
            LazyVerticalGrid(GridCells.Fixed(3), modifier ?: Modifier) {
                items(images) { uri ->
                    AsyncImage(uri, null, Modifier.aspectRatio(1f).padding(2.dp).clickable {
                        navController.navigate("imagePreview/" + Uri.encode(uri.toString()))
                    })
                }
            }
        }

    /** The app's saved images in the gallery, newest first. */
    fun savedImages(context: Context): List<Uri> {
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID)
        // LIKE with %AI_Art% matches any relative path containing AI_Art, such as
        // Pictures/AI_Art/.
        val selection = MediaStore.MediaColumns.RELATIVE_PATH + " LIKE ?"
        val order = MediaStore.MediaColumns.DATE_ADDED + " DESC"
        // A null cursor gives an empty list, and use closes the cursor. Column 0 is _ID, the only
        // projected column, so id 42 becomes .../images/media/42.
        return context.contentResolver.query(collection, projection, selection, arrayOf("%AI_Art%"), order)?.use { cursor ->
            buildList { while (cursor.moveToNext()) add(ContentUris.withAppendedId(collection, cursor.getLong(0))) }
        } ?: emptyList()
    }
}
