package app.compose.text

import androidx.compose.ui.graphics.Color

// The default factories of the text locals of this folder (as material's LocalContentColor and
// LocalContentAlpha): black content colour, full alpha.
object TextStyleValues {
    @JvmField
    val contentStyle: () -> Color = { Color.Black }

    @JvmField
    val spanStyle: () -> Float = { 1f }
}
