package app.chat.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/** A line of text in the given colour and size. */
@Composable
fun AppText(modifier: Modifier = Modifier, text: String, color: Color, fontSize: TextUnit) {
    Text(text = text, modifier = modifier, color = color, fontSize = fontSize)
}
