/*
 * Replays a BeforeAfterPanel call with the same captured arguments. invoke takes the composer from
 * its first argument and ignores the second. It forwards every field, sets bit 1 on the change
 * bits before passing them through Z.d_2.d0, and passes the default bits through it unchanged. The
 * content fields are declared as lb.e_2, but the constructor only accepts h0.a_2, so the casts
 * back in invoke cannot fail for objects built here.
 */
package app.feedback.ui;

import app.ui.support.BeforeAfterViews;

public final class RangeSliderLambda implements lb.e_2 {

    public final l0.p_2 modifier;
    public final l0.p_2 firstModifier;
    public final l0.p_2 secondModifier;
    public final l0.p_2 layerModifier;
    public final lb.e_2 firstContent;
    public final lb.e_2 secondContent;
    public final lb.f_2 firstOverlay;
    public final lb.f_2 secondOverlay;
    public final lb.g_2 handle;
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
            l0.p_2 modifier,
            l0.p_2 firstModifier,
            l0.p_2 secondModifier,
            l0.p_2 layerModifier,
            h0.a_2 firstContent,
            h0.a_2 secondContent,
            lb.f_2 firstOverlay,
            lb.f_2 secondOverlay,
            lb.g_2 handle,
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
        Z.q_2 composer = (Z.q_2) o;
        int updatedChanged = Z.d_2.d0(this.changed | 1);
        int updatedDefaults = Z.d_2.d0(this.defaults);
        h0.a_2 first = (h0.a_2) this.firstContent;
        h0.a_2 second = (h0.a_2) this.secondContent;
        BeforeAfterViews.BeforeAfterPanel(this.modifier, this.firstModifier, this.secondModifier, this.layerModifier, first, second, this.firstOverlay, this.secondOverlay, this.handle, this.order, this.width, this.enabled, this.height, this.position, composer, updatedChanged, updatedDefaults);
        // The result is always the shared Ya.C_2.a value, whatever the panel call did.
        return Ya.C_2.a;
    }
}
