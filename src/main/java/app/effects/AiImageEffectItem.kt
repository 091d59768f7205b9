package app.effects

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import lazylist.StyleButtonContent
import lazylist.clickableWithoutIndication

/**
 * A style chip of the style picker: its name (white, on the dark of the prompt form's field), with the recently-used
 * mark on a top item; a brighter border when selected.
 */
@Composable
fun AiImageEffectItem(effect: String, onSelect: () -> Unit, enableClick: Boolean, isTopItem: Boolean = false, selected: Boolean) {
    val shape = RoundedCornerShape(20.dp)
    Box(
        Modifier.clip(shape)
            .background(Color(0xFF1E142A))
            .border(if (selected) 2.dp else 1.dp, if (selected) Color(0xFF8C67FF) else Color.Gray, shape)
            .clickableWithoutIndication(enableClick, onSelect)
            .padding(horizontal = 14.dp, vertical = 8.dp)
    ) {
        StyleButtonContent(effect, !isTopItem)
    }
}
