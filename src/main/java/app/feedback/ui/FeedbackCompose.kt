@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.feedback.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Lets the decompiled Java files of app/feedback call Compose members whose JVM names Java cannot
 * spell (value-class parameters: Dp, Color, Offset, Size). An Offset or a Size goes as its packed
 * long: x (or width) in the high 32 bits, y (or height) in the low ones.
 */
object FeedbackCompose {
    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

    @JvmStatic
    @Composable
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long) =
        Icon(painter, contentDescription, modifier, Color(tint.toULong()))

    @JvmStatic
    fun toDp(density: Density, px: Float): Float = with(density) { px.toDp().value }

    /** A boxed Offset or Size as its packed long. */
    @JvmStatic
    fun unpack(value: Any): Long = when (value) {
        is Offset -> pack(value.x, value.y)
        else -> (value as Size).let { pack(it.width, it.height) }
    }

    fun offset(packed: Long): Offset = Offset(x(packed), Float.fromBits(packed.toInt()))

    /** The packed offset boxed, as a state holds it. */
    @JvmStatic
    fun box(offset: Long): Any = offset(offset)

    @JvmStatic
    fun x(offset: Long): Float = Float.fromBits((offset ushr 32).toInt())

    @JvmStatic
    fun width(size: Long): Float = Float.fromBits((size ushr 32).toInt())

    @JvmStatic
    fun height(size: Long): Float = Float.fromBits(size.toInt())

    /** The offset with its x replaced. */
    @JvmStatic
    fun withX(offset: Long, x: Float): Long = pack(x, Float.fromBits(offset.toInt()))

    @JvmStatic
    fun position(change: PointerInputChange): Long = change.position.let { pack(it.x, it.y) }

    /** rememberCoroutineScope's holder, stored in the composer's current slot. */
    @JvmStatic
    fun scopeHolder(composer: Composer): Any =
        CompositionScopedCoroutineScopeCanceller(createCompositionCoroutineScope(EmptyCoroutineContext, composer)).also {
            composer.updateRememberedValue(it)
        }

    private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
