package app.chat.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.settings.ComposerCalls

/** The library composables the chat's Java lambdas call with the Composer at hand, which Java can't name directly. */
object ChatComposeCalls {
    /** material3 Text in a packed colour and a style. */
    @JvmStatic
    fun text(composer: Composer, text: String, modifier: Modifier, color: Long, style: TextStyle) =
        ComposerCalls.run(composer) { Text(text, modifier, Color(color.toULong()), style = style) }

    /** Modifier.padding(all) in dp. */
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Modifier.size(all) in dp. */
    @JvmStatic
    fun size(modifier: Modifier, all: Float): Modifier = modifier.size(all.dp)

    /** material3 Icon of a painter in a packed colour; a null modifier is the default one. */
    @JvmStatic
    fun icon(composer: Composer, painter: Painter, description: String?, modifier: Modifier?, tint: Long) =
        ComposerCalls.run(composer) { Icon(painter, description, modifier ?: Modifier, Color(tint.toULong())) }

    /** The colour scheme's primary colour, packed. */
    @JvmStatic
    fun primary(composer: Composer): Long = ComposerCalls.value(composer) { MaterialTheme.colorScheme.primary }.value.toLong()

    /** White, packed. */
    @JvmField
    val WHITE: Long = Color.White.value.toLong()

    /** TextFieldValue.copy(text = text), which Java can't name. */
    @JvmStatic
    fun withText(value: TextFieldValue, text: String): TextFieldValue = value.copy(text = text)
}
