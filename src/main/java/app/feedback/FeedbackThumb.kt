package app.feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.feedback.ui.ThumbStyle
import app.settings.ComposerCalls

/**
 * The thumb of the before/after compare: a divider line of the style's width and colour down the
 * whole height at the drag position, with the round thumb (the style's icon) on it.
 */
fun FeedbackThumb(
    width: Dp,
    height: Dp,
    position: Offset,
    style: ThumbStyle,
    modifier: Modifier?,
    onDrag: ((Offset) -> Unit)?,
    onDragEnd: (() -> Unit)?,
    dragging: Boolean,
    progress: Float,
    composer: Composer,
    changed: Int,
) = ComposerCalls.run(composer) {
    val x = with(LocalDensity.current) { position.x.toDp() }
    Box((modifier ?: Modifier).size(width, height)) {
        Box(Modifier.offset(x = x).width(style.thumbWidth.dp).fillMaxHeight().background(Color(style.trackColor.toULong())))
        Image(
            painterResource(style.iconRes),
            null,
            Modifier.align(Alignment.CenterStart).offset(x = x - (style.thumbSize / 2).dp).size(style.thumbSize.dp).clip(CircleShape)
                .background(Color(style.thumbColor.toULong())),
        )
    }
}
