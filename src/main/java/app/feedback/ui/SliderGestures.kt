package app.feedback.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.LayoutDirection
import zoom.ZoomState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The before/after compare's gestures (SliderBodyLambda hands them to pointerInput) and its clip shapes.

/** A pinch's step (pan and zoom) applied to the compare's zoom, over the area the pointers are in. */
class FlingCoroutine(
    private val state: ZoomState,
    private val pointerScope: PointerInputScope,
    private val pan: Long,
    private val zoom: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.fling(FeedbackCompose.offset(pan), pointerScope.size, zoom)
}

/** Pinch to zoom: each step of the gesture goes to FlingLauncher, which applies it on the compare's scope. */
class DragCoroutine(private val scope: CoroutineScope, private val state: ZoomState) : suspend (PointerInputScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(pointerScope: PointerInputScope) =
        pointerScope.detectTransformGestures(onGesture = FlingLauncher(scope, state, pointerScope) as (Offset, Offset, Float, Float) -> Unit)
}

/** A double tap resets the zoom. */
class StopCoroutine(private val scope: CoroutineScope, private val state: ZoomState) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerInputScope) =
        pointerScope.detectTapGestures(onDoubleTap = { scope.launch { state.reset() } })
}

/**
 * The divider's drag: a finger down starts it, each move goes to ValueChangeHandler (the divider
 * follows the finger), lifting it ends it. A second finger is a pinch: the divider lets go, so the
 * zoom gets the moves.
 */
class ValueCoroutine(
    private val position: MutableState<Any>,
    private val dragging: MutableState<Boolean>,
    private val onValueChange: ((Float) -> Unit)?,
    private val width: Float,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerInputScope) {
        val onMove = ValueChangeHandler(onValueChange, dragging, position, width)
        pointerScope.awaitEachGesture {
            awaitFirstDown()
            dragging.value = true
            do {
                val event = awaitPointerEvent()
                if (event.changes.size > 1) dragging.value = false
                event.changes.forEach { if (it.pressed) onMove(it) }
            } while (event.changes.any { it.pressed })
            dragging.value = false
        }
    }
}

/** The clip of one side of the divider: kind 0 the part left of dividerX, kind 1 the part right of it. */
class ThumbOffsetLambda(private val dividerX: Float, private val kind: Int) : (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        if (kind == 0) path.addRect(androidx.compose.ui.geometry.Rect(0f, 0f, dividerX, size.height))
        else path.addRect(androidx.compose.ui.geometry.Rect(dividerX, 0f, size.width, size.height))
    }
}
