/*
 * Replays a ComparisonLayout.ComparisonContent call with its captured modifier, enabled flags,
 * order, config, contents and overlays. The composer comes from the first invoke argument, and the
 * second argument is ignored.
 */
package app.feedback.ui;

import comparison.ComparisonLayout;

public final class SliderTrackLambda implements lb.e_2 {

    public final l0.p_2 modifier;
    public final boolean firstEnabled;
    public final boolean secondEnabled;
    public final SwapOrder order;
    public final ConfigRepository config;
    public final lb.e_2 firstContent;
    public final lb.e_2 secondContent;
    public final lb.f_2 firstOverlay;
    public final lb.f_2 secondOverlay;
    public final int changed;

    /**
     * Contents arrive as h0.a_2 and are stored as lb.e_2, so the casts in invoke hold for any
     * instance made through this constructor.
     */
    public SliderTrackLambda(
            l0.p_2 modifier,
            boolean firstEnabled,
            boolean secondEnabled,
            SwapOrder order,
            ConfigRepository config,
            h0.a_2 firstContent,
            h0.a_2 secondContent, lb.f_2 firstOverlay,
            lb.f_2 secondOverlay,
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

        Z.q_2 composer = (Z.q_2) obj;
        // Bit 1 is set on the stored change bits before Z.d_2.d0. Unlike the other replay lambdas
        // here, this one carries no default bits.
        int updatedChanged = Z.d_2.d0(this.changed | 1);
        h0.a_2 first = (h0.a_2) this.firstContent;
        h0.a_2 second = (h0.a_2) this.secondContent;
        ComparisonLayout.ComparisonContent(this.modifier, this.firstEnabled, this.secondEnabled, this.order, this.config, first, second, this.firstOverlay, this.secondOverlay, composer, updatedChanged);
        return Ya.C_2.a;
    }
}
