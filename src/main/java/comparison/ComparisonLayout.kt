package comparison

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.export.EditorStyles
import app.feedback.ui.SliderTrackLambda
import app.feedback.ui.SwapOrder
import app.feedback.ui.ThumbStyle
import app.home.NavGraphRouteBuilder
import app.settings.ComposerCalls
import coil.compose.AsyncImage

/** The before/after compare: two contents split by a draggable divider, zoomed by pinch, reset by a double tap. */
object ComparisonLayout {
    /**
     * The compare with its divider's position (percent of the width, halfway at first) and its handle
     * (the thumb of style, NavGraphRouteBuilder's last branch). dragEnabled lets the divider be
     * dragged (and shows its handle), zoomEnabled the zoom; the overlays are the two sides' labels.
     */
    @JvmStatic
    fun ComparisonContent(
        modifier: Modifier,
        dragEnabled: Boolean,
        zoomEnabled: Boolean,
        order: SwapOrder,
        style: ThumbStyle,
        first: ComposableLambda,
        second: ComposableLambda,
        firstOverlay: Function3<Any?, Composer, Int, Any?>?,
        secondOverlay: Function3<Any?, Composer, Int, Any?>?,
        composer: Composer,
        changed: Int,
    ) {
        val restart = composer.startRestartGroup(-1030462315)
        restart.startReplaceGroup(-1030458172)
        var positionSlot = restart.rememberedValue()
        if (positionSlot === Composer.Empty) {
            positionSlot = mutableFloatStateOf(50f)
            restart.updateRememberedValue(positionSlot)
        }
        restart.endReplaceGroup()
        val positionState = positionSlot as MutableFloatState
        // Read in the compare's own scope: a move of the divider recomposes the compare (through SliderTrackLambda).
        val position = positionState.floatValue
        ComposerCalls.run(restart) {
            val onPositionChange = remember(positionState) { { value: Float -> positionState.floatValue = value.coerceIn(0f, 100f) } }
            val handle = rememberComposableLambda(-1994113521, true, NavGraphRouteBuilder(style, 14))
            app.ui.support.BeforeAfterViews.ReportPreviewPanel(
                modifier, position, onPositionChange, zoomEnabled, dragEnabled, order,
                first, dragEnabled, second, firstOverlay, secondOverlay, handle, currentComposer, 0, 0,
            )
        }
        @Suppress("UNCHECKED_CAST")
        restart.endRestartGroup()?.updateScope(
            SliderTrackLambda(modifier, dragEnabled, zoomEnabled, order, style, first, second, firstOverlay, secondOverlay, changed)
                as (Composer, Int) -> Unit
        )
    }

    /** A photo and its result in the compare, labelled before and after. */
    @Composable
    fun ComparisonContent(before: Any?, after: Any?) {
        val first: @Composable () -> Unit = { AsyncImage(before, "Before", Modifier.fillMaxSize(), contentScale = ContentScale.Fit) }
        val second: @Composable () -> Unit = { AsyncImage(after, "After", Modifier.fillMaxSize(), contentScale = ContentScale.Fit) }
        // A composable lambda is compiled to a ComposableLambda, which the compare takes as it is.
        ComparisonContent(
            Modifier.fillMaxSize(), true, true, SwapOrder.BeforeAfter, remember { ThumbStyle() },
            first as ComposableLambda, second as ComposableLambda, EditorStyles.defaultStyle, EditorStyles.selectedStyle,
            currentComposer, 0,
        )
    }
}
