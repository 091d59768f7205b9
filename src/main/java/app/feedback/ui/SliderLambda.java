/*
 * Replays a ReportPreviewPanel call with the captured arguments. invoke takes the composer from
 * its first argument and ignores the second. It sets bit 1 on the change bits before passing them
 * through updateChangedFlags, and otherwise forwards every field, the default bits included,
 * unchanged.
 */
package app.feedback.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.ui.support.BeforeAfterViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class SliderLambda implements Function2 {

    public final Modifier modifier;
    /**
     * position is a float here, unlike the packed long offset held by RangeSliderLambda, and it is
     * handed on to ReportPreviewPanel as is.
     */
    public final float position;
    public final Function1 onPositionChange;
    public final boolean zoomEnabled;
    public final boolean dragEnabled;
    public final SwapOrder order;
    public final Function2 firstContent;
    public final boolean enabled;
    public final Function2 secondContent;
    public final Function3 firstOverlay;
    public final Function3 secondOverlay;
    public final Function4 handle;
    public final int changed;
    public final int defaults;

    /**
     * firstContent, secondContent and handle arrive as ComposableLambda but are kept under wider types, so
     * the casts back in invoke always succeed for instances made through this constructor.
     */
    public SliderLambda(
            Modifier modifier,
            float position,
            Function1 onPositionChange,
            boolean zoomEnabled,
            boolean dragEnabled,
            SwapOrder order,
            ComposableLambda firstContent, boolean enabled,
            ComposableLambda secondContent,
            Function3 firstOverlay,
            Function3 secondOverlay,
            ComposableLambda handle,
            int changed,
            int defaults) {
        this.modifier = modifier;
        this.position = position;
        this.onPositionChange = onPositionChange;
        this.zoomEnabled = zoomEnabled;
        this.dragEnabled = dragEnabled;
        this.order = order;
        this.firstContent = firstContent;
        this.enabled = enabled;
        this.secondContent = secondContent;
        this.firstOverlay = firstOverlay;
        this.secondOverlay = secondOverlay;
        this.handle = handle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedDefaults = this.defaults;
        ComposableLambda first = (ComposableLambda) this.firstContent;
        ComposableLambda second = (ComposableLambda) this.secondContent;
        ComposableLambda handleContent = (ComposableLambda) this.handle;
        BeforeAfterViews.ReportPreviewPanel(this.modifier, this.position, this.onPositionChange, this.zoomEnabled, this.dragEnabled, this.order, first, this.enabled, second, this.firstOverlay, this.secondOverlay, handleContent, composer, updatedChanged, updatedDefaults);
        return Unit.INSTANCE;
    }
}
