/*
 * Replays a BeforeAfterPanel call with the same captured arguments. invoke takes the composer from
 * its first argument and ignores the second. It forwards every field, sets bit 1 on the change
 * bits before passing them through updateChangedFlags, and passes the default bits through it unchanged. The
 * content fields are declared as Function2, but the constructor only accepts ComposableLambda, so the casts
 * back in invoke cannot fail for objects built here.
 */
package app.feedback.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.ui.support.BeforeAfterViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class RangeSliderLambda implements Function2 {

    public final Modifier modifier;
    public final Modifier firstModifier;
    public final Modifier secondModifier;
    public final Modifier layerModifier;
    public final Function2 firstContent;
    public final Function2 secondContent;
    public final Function3 firstOverlay;
    public final Function3 secondOverlay;
    public final Function4 handle;
    public final SwapOrder order;
    public final float width;
    public final boolean enabled;
    public final float height;
    /**
     * position is forwarded as the packed long offset argument of BeforeAfterPanel, the same slot
     * that SliderBodyLambda fills with its divider offset.
     */
    public final long position;
    public final int changed;
    public final int defaults;

    public RangeSliderLambda(
            Modifier modifier,
            Modifier firstModifier,
            Modifier secondModifier,
            Modifier layerModifier,
            ComposableLambda firstContent,
            ComposableLambda secondContent,
            Function3 firstOverlay,
            Function3 secondOverlay,
            Function4 handle,
            SwapOrder order,
            float width, boolean enabled, float height, long position, int changed, int defaults) {
        this.modifier = modifier;
        this.firstModifier = firstModifier;
        this.secondModifier = secondModifier;
        this.layerModifier = layerModifier;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.firstOverlay = firstOverlay;
        this.secondOverlay = secondOverlay;
        this.handle = handle;
        this.order = order;
        this.width = width;
        this.enabled = enabled;
        this.height = height;
        this.position = position;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedDefaults = RecomposeScopeImplKt.updateChangedFlags(this.defaults);
        ComposableLambda first = (ComposableLambda) this.firstContent;
        ComposableLambda second = (ComposableLambda) this.secondContent;
        BeforeAfterViews.BeforeAfterPanel(this.modifier, this.firstModifier, this.secondModifier, this.layerModifier, first, second, this.firstOverlay, this.secondOverlay, this.handle, this.order, this.width, this.enabled, this.height, this.position, composer, updatedChanged, updatedDefaults);
        // The result is always the shared Unit value, whatever the panel call did.
        return Unit.INSTANCE;
    }
}
