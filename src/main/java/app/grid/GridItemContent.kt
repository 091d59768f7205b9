/*
 * Draws one cell of an image grid: the URL at the given index, loaded into a square image. Of the
 * constructor values, only items is read while drawing.
 */
package app.grid

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import coil.compose.AsyncImage

/** One cell of a grid of images (ListContentBuilder kind 2): the image at that index. */
class GridItemContent(
    val items: List<String>,
    val controller: GridController,
    val state: MutableState<*>,
    val selection: GridSelection,
    val navController: NavHostController,
    val selected: MutableState<*>,
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyGridItemScope, index: Int) {
        // The index must lie inside items, or the list lookup throws.
        AsyncImage(items[index], contentDescription = null, modifier = Modifier.aspectRatio(1f))
    }
}
