/*
 * Draws one list cell by index, with id choosing the layout and the expected types of list and
 * param. With id 0 the items are path strings shown in a square rounded preview, and param is the
 * delete callback. With any other id the items are Uri values shown as 78dp thumbnails, and param
 * is an ImageEditViewModel that receives a RemoveImage action when the close icon is tapped. The
 * casts happen at composition, so an item or param of the wrong type throws there.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import android.net.Uri
import app.icons.AppIcons
import app.images.HttpRequestExecutor
import app.elbevan.edit.RemoveImage
import app.imageedit.ImageEditViewModel
import app.modifiers.clickableAction
import coil.compose.AsyncImage

/**
 * id, list and param are fixed at construction, so one instance serves every index of one list.
 */
class ListItemContent(
    private val id: Int, private val list: List<Any?>, private val param : Any?
) {
    /**
     * The unchecked cast of param to a function type cannot check the return type at runtime, so
     * the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(index: Int) {
        when (id) {
            0 -> {
                // An index outside the list throws; a null or non-String element fails the cast.
                val imagePath = list[index] as String
                // aspectRatio(1f) makes height equal the width given by the parent, so a 100dp
                // cell is drawn 100dp tall with 12dp rounded corners.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .aspectRatio(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Both showing the image and offering its removal are left to ImagePreview,
                    // which receives the callback taken from param.
                    HttpRequestExecutor.ImagePreview(
                        path = imagePath,
                        onDeleteImage = param as () -> Unit
                    )
                }
            }
            else -> {
                // Any id other than 0 expects Uri items and an ImageEditViewModel in param.
                val uri = list[index] as Uri
                // Fixed size, so the thumbnail stays 78dp by 78dp whatever space the parent
                // offers.
                Box(
                    modifier = Modifier
                        .size(78.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    AsyncImage(
                        model = uri,
                        contentDescription = "Selected image",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    // Cast inside the Box, after AsyncImage is emitted, so a wrong param type only
                    // fails here.
                    val viewModel = param as ImageEditViewModel
                    // Modifier order sets the layout: 4dp outer padding, a 20dp box, a background
                    // whose 12dp corners exceed half of 20dp and so round it fully, then 4dp inner
                    // padding, leaving 20 − 2×4 = 12dp for the glyph. The click dispatches
                    // RemoveImage carrying this cell's own uri.
                    Icon(
                        imageVector = AppIcons.close(),
                        contentDescription = "Remove image",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(4.dp)
                            .size(20.dp)
                            .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(12.dp))
                            .padding(4.dp)
                            .clickableAction { viewModel.dispatch(RemoveImage(uri)) },
                        tint = Color.White
                    )
                }
            }
        }
    }
}
