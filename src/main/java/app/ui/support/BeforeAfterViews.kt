package app.ui.support

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import app.feedback.ui.DisplayRole
import app.feedback.ui.FeedbackCompose
import app.feedback.ui.FeedbackContent
import app.feedback.ui.RangeSliderLambda
import app.feedback.ui.SliderBodyLambda
import app.feedback.ui.SliderLambda
import app.feedback.ui.SwapOrder
import app.settings.ComposerCalls
import kotlin.jvm.internal.Ref

/** Small pieces shared by the before/after and report views. */
object BeforeAfterViews {
    /** The modifier made clickable, running onClick on a tap. */
    @JvmStatic
    fun onTap(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

    /**
     * The before/after compare at its measured size: the first content (Main) is measured, and the
     * compare's body (SliderBodyLambda, through FeedbackContent case 0) is laid out at that size
     * (Dependent). position is the divider's place in percent of the width.
     */
    @JvmStatic
    fun ReportPreviewPanel(
        modifier: Modifier?,
        position: Float,
        onPositionChange: ((Float) -> Unit)?,
        zoomEnabled: Boolean,
        dragEnabled: Boolean,
        order: SwapOrder,
        first: ComposableLambda,
        enabled: Boolean,
        second: ComposableLambda,
        firstOverlay: Function3<Any?, Composer, Int, Any?>?,
        secondOverlay: Function3<Any?, Composer, Int, Any?>?,
        handle: ComposableLambda,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val restart = composer.startRestartGroup(-1450311370)
        ComposerCalls.run(restart) {
            val body = SliderBodyLambda(position, onPositionChange, zoomEnabled, dragEnabled, first, second, firstOverlay, secondOverlay, handle, order, enabled)
            SubcomposeLayout(modifier ?: Modifier) { constraints ->
                // Only measured, never placed: kept out of the semantics, where the shown copy stands.
                val main = subcompose(DisplayRole.Main) { Box(Modifier.clearAndSetSemantics {}) { first.invoke(currentComposer, 0) } }
                    .map { it.measure(constraints) }
                val width = Ref.FloatRef().apply { element = main.maxOfOrNull { it.width }?.toFloat() ?: 0f }
                val height = Ref.FloatRef().apply { element = main.maxOfOrNull { it.height }?.toFloat() ?: 0f }
                val dependent = subcompose(DisplayRole.Dependent, content(FeedbackContent(body, width, height, 0)))
                    .map { it.measure(Constraints.fixed(width.element.toInt(), height.element.toInt())) }
                layout(width.element.toInt(), height.element.toInt()) { dependent.forEach { it.placeRelative(0, 0) } }
            }
        }
        restart.endRestartGroup()?.updateScope(
            content(SliderLambda(modifier, position, onPositionChange, zoomEnabled, dragEnabled, order, first, enabled, second, firstOverlay, secondOverlay, handle, changed, defaults))
        )
    }

    /**
     * The two sides of the compare: each content under its clip (modifier of its side) and the
     * zoom's layer, its label over it unzoomed, and, when enabled, the divider's handle at position.
     * order AfterBefore swaps the sides.
     */
    @JvmStatic
    @JvmName("BeforeAfterPanel")
    fun BeforeAfterPanel(
        modifier: Modifier,
        firstModifier: Modifier,
        secondModifier: Modifier,
        layerModifier: Modifier,
        first: ComposableLambda,
        second: ComposableLambda,
        firstOverlay: Function3<Any?, Composer, Int, Any?>?,
        secondOverlay: Function3<Any?, Composer, Int, Any?>?,
        handle: Function4<Any?, Any?, Composer, Int, Any?>?,
        order: SwapOrder,
        width: Dp,
        enabled: Boolean,
        height: Dp,
        position: Offset,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val restart = composer.startRestartGroup(1172093624)
        ComposerCalls.run(restart) {
            val swapped = order == SwapOrder.AfterBefore
            Box(modifier) {
                Box(firstModifier) {
                    Box(Modifier.fillMaxSize().then(layerModifier)) { (if (swapped) second else first).invoke(currentComposer, 0) }
                    (if (swapped) secondOverlay else firstOverlay)?.invoke(this, currentComposer, 0)
                }
                Box(secondModifier) {
                    Box(Modifier.fillMaxSize().then(layerModifier)) { (if (swapped) first else second).invoke(currentComposer, 0) }
                    (if (swapped) firstOverlay else secondOverlay)?.invoke(this, currentComposer, 0)
                }
                if (enabled) handle?.invoke(DpSize(width, height), position, currentComposer, 0)
            }
        }
        restart.endRestartGroup()?.updateScope(
            content(RangeSliderLambda(modifier, firstModifier, secondModifier, layerModifier, first, second, firstOverlay, secondOverlay, handle, order, width.value, enabled, height.value, FeedbackCompose.unpack(position), changed, defaults))
        )
    }

    // A composable lambda as it is called. Kotlin's checked cast to a function type takes the arity of
    // the object's first interface; the erased cast keeps the one the caller uses.
    @Suppress("UNCHECKED_CAST")
    private fun <T> content(value: Any): T = value as T
}
