/*
 * Draws one cell of a lazy row of image effects, with kind choosing both how the item is cast and
 * how it is drawn. Kinds 0 and 1 treat the item as a String and draw it with AiImageEffectItem,
 * kind 0 also marking it as the top item. Any other kind treats it as an ImageEffect and shows its
 * thumbnail in a fixed-size rounded card. Click handlers are remembered against their inputs, so a
 * cell keeps the same handler while those stay unchanged.
 */
package lazylist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.chat.ui.theme.LocalAppColors
import app.effects.AiImageEffectItem
import app.entities.ImageEffect as AiImageEffect
import app.imagegen.ItemSelectAction
import app.theme.AppColors
import coil.compose.AsyncImage

// The theme's card colour, as the tiles name it.
private val AppColors.cardBackground: Color get() = Color(surfaceMid.toULong())

@Composable
fun LazyItemScope.LazyItemContent(
    kind: Int,
    items: List<Any>,
    onSelect: (style: Any) -> Unit,
    enabled: Boolean,
    selectedValue: Any?,
    index: Int,
) {
    // The items list must hold the type this kind expects; a mismatch fails the cast with
    // ClassCastException.
    when (kind) {
        0, 1 -> {
            val item = items[index] as String
            // Keyed on onSelect and item, so a new SelectAction is built only when one of them
            // changes.
            val onItemSelect = remember(
                onSelect,
                item
            ) {
                SelectAction(
                    kind = kind,
                    item = item,
                    onSelect = onSelect
                )
            }
            // Plain equality against this cell's string; a null selectedValue never matches, since
            // items here are non-null strings.
            val selected = (selectedValue == item)
            if (kind == 0) {
                AiImageEffectItem(
                    effect = item,
                    onSelect = onItemSelect,
                    enableClick = !enabled,
                    isTopItem = true,
                    selected = selected
                )
            } else {
                AiImageEffectItem(
                    effect = item,
                    onSelect = onItemSelect,
                    enableClick = !enabled,
                    selected = selected
                )
            }
        }

        else -> {
            // Reached by every kind other than 0 and 1.
            val item = items[index] as AiImageEffect
            // Order matters: the background comes after the clip, so its rectangular shape is
            // drawn inside the 8dp rounded corners.
            val modifier = Modifier
                .size(
                    width = 120.dp,
                    height = 186.dp
                )
                .clip(shape = RoundedCornerShape(8.dp))
                .background(
                    color = LocalAppColors.current.cardBackground,
                    shape = RectangleShape
                )

            // Keyed on all four inputs, so the handler is rebuilt when enabled or the selected
            // value changes, not only when the item does.
            val onItemClick = remember(
                enabled,
                onSelect,
                item,
                selectedValue
            ) {
                ItemSelectAction(
                    enabled = enabled,
                    onSelect = onSelect,
                    effect = item,
                    selectedValue = selectedValue as () -> Unit
                )
            }
            // Crop scales the thumbnail to fill the whole 120 by 186 dp card and trims whatever
            // overflows.
            AsyncImage(
                model = item.thumb,
                contentDescription = null,
                modifier = modifier.clickable(onClick = onItemClick),
                contentScale = ContentScale.Crop
            )
        }
    }
}
