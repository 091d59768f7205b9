/*
 * Replays a ComparisonLayout.ComparisonContent call with its captured modifier, enabled flags,
 * order, config, contents and overlays. The composer comes from the first invoke argument, and the
 * second argument is ignored.
 */
package app.feedback.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import comparison.ComparisonLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SliderTrackLambda implements Function2 {

    public final Modifier modifier;
    public final boolean firstEnabled;
    public final boolean secondEnabled;
    public final SwapOrder order;
    public final ThumbStyle config;
    public final Function2 firstContent;
    public final Function2 secondContent;
    public final Function3 firstOverlay;
    public final Function3 secondOverlay;
    public final int changed;

    /**
     * Contents arrive as ComposableLambda and are stored as Function2, so the casts in invoke hold for any
     * instance made through this constructor.
     */
    public SliderTrackLambda(
            Modifier modifier,
            boolean firstEnabled,
            boolean secondEnabled,
            SwapOrder order,
            ThumbStyle config,
            ComposableLambda firstContent,
            ComposableLambda secondContent, Function3 firstOverlay,
            Function3 secondOverlay,
            int changed) {
        this.modifier = modifier;
        this.firstEnabled = firstEnabled;
        this.secondEnabled = secondEnabled;
        this.order = order;
        this.config = config;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.firstOverlay = firstOverlay;
        this.secondOverlay = secondOverlay;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Composer composer = (Composer) obj;
        // Bit 1 is set on the stored change bits before updateChangedFlags. Unlike the other replay lambdas
        // here, this one carries no default bits.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposableLambda first = (ComposableLambda) this.firstContent;
        ComposableLambda second = (ComposableLambda) this.secondContent;
        ComparisonLayout.ComparisonContent(this.modifier, this.firstEnabled, this.secondEnabled, this.order, this.config, first, second, this.firstOverlay, this.secondOverlay, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
