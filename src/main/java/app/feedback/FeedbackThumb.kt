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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.feedback.ui.FeedbackCompose
import app.feedback.ui.SliderOverlayLambda
import app.feedback.ui.ThumbStyle
import app.settings.ComposerCalls

/**
 * The thumb of the before/after compare: a divider line of the style's width and colour down the
 * whole height at the drag position, with the round thumb (the style's icon) on it. thumbSize,
 * iconRes and thumbColor replace the style's when given; followsTouch puts the thumb at the touch's
 * height instead of the middle; elevation lifts it with a shadow.
 */
@JvmName("FeedbackThumb")
fun FeedbackThumb(
    width: Dp,
    height: Dp,
    position: Offset,
    style: ThumbStyle,
    thumbSize: Float?,
    iconRes: Int?,
    thumbColor: Color?,
    followsTouch: Boolean,
    elevation: Float,
    composer: Composer,
    changed: Int,
) {
    val restart = composer.startRestartGroup(-2087369931)
    ComposerCalls.run(restart) {
        val x = with(LocalDensity.current) { position.x.toDp() }
        val y = with(LocalDensity.current) { position.y.toDp() }
        val size = (thumbSize ?: style.thumbSize).dp
        Box(Modifier.size(width, height)) {
            Box(Modifier.offset(x = x).width(style.thumbWidth.dp).fillMaxHeight().background(Color(style.trackColor.toULong())))
            Image(
                painterResource(iconRes ?: style.iconRes),
                null,
                Modifier.align(if (followsTouch) Alignment.TopStart else Alignment.CenterStart)
                    .offset(x = x - size / 2, y = if (followsTouch) y - size / 2 else 0.dp)
                    .shadow(elevation.dp, CircleShape).size(size).clip(CircleShape)
                    .background(thumbColor ?: Color(style.thumbColor.toULong())),
            )
        }
    }
    restart.endRestartGroup()?.updateScope(
        SliderOverlayLambda(width.value, height.value, FeedbackCompose.unpack(position), style, thumbSize, iconRes, thumbColor, followsTouch, elevation, changed)
            as (Composer, Int) -> Unit
    )
}
