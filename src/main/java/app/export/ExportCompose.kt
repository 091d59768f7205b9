package app.export

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * Lets the decompiled Java files of app/export call Compose members whose JVM names Java cannot spell
 * (value-class parameters: Dp, Color).
 */
object ExportCompose {
    /** An image the whole width, its corners rounded by 16dp (Coil's AsyncImage). */
    @JvmStatic
    @Composable
    fun roundedImage(model: Any?, contentDescription: String) =
        AsyncImage(model, contentDescription, Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)))

    /** A tappable label, 12dp clear of what follows it; color is the theme's packed colour. */
    @JvmStatic
    @Composable
    fun label(text: String, onClick: () -> Unit, color: Long, style: TextStyle) =
        Text(text, Modifier.padding(end = 12.dp).clickable(onClick = onClick), color = Color(color.toULong()), style = style)
}
