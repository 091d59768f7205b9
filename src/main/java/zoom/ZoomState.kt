package zoom

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/**
 * The zoom of an image: scale, bounded minZoom..maxZoom, pan offset and rotation, read by the
 * graphics layer that draws it (ComposeLambda kind 3). fling applies a pinch's pan and zoom; with
 * limitPan the zoomed image keeps covering the whole area. reset goes back to the initial zoom.
 * The before/after compare keeps its rotation (rotatable false; its pinch hands on no rotation).
 */
class ZoomState(
    private val initialZoom: Float,
    private val initialRotation: Float,
    private val minZoom: Float,
    private val maxZoom: Float,
    private val zoomable: Boolean,
    private val pannable: Boolean,
    rotatable: Boolean,
    private val limitPan: Boolean,
) {
    val scale = Animatable(initialZoom)
    val offset = Animatable(Offset.Zero, Offset.VectorConverter)
    val rotation = Animatable(initialRotation)

    suspend fun fling(pan: Offset, size: IntSize, zoom: Float) {
        val newScale = if (zoomable) (scale.value * zoom).coerceIn(minZoom, maxZoom) else scale.value
        var newOffset = if (pannable) offset.value + pan else offset.value
        if (limitPan) {
            // The layer scales about the centre: the image may move by half of what the zoom adds on each side.
            val maxX = (newScale - 1f) * size.width / 2f
            val maxY = (newScale - 1f) * size.height / 2f
            newOffset = Offset(newOffset.x.coerceIn(-maxX, maxX), newOffset.y.coerceIn(-maxY, maxY))
        }
        scale.snapTo(newScale)
        offset.snapTo(newOffset)
    }

    suspend fun reset() {
        scale.snapTo(initialZoom)
        offset.snapTo(Offset.Zero)
        rotation.snapTo(initialRotation)
    }
}
