package app.feedback.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Lets the decompiled Java files of app/feedback call Compose members whose JVM names Java cannot
 * spell (value-class parameters: Dp, Color).
 */
object FeedbackCompose {
    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    @Composable
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long) =
        Icon(painter, contentDescription, modifier, Color(tint.toULong()))
}
