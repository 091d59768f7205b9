/*
 * Replays a ReportPreviewPanel call with the captured arguments. invoke takes the composer from
 * its first argument and ignores the second. It sets bit 1 on the change bits before passing them
 * through Z.d_2.d0, passes the default bits through it, and otherwise forwards every field
 * unchanged.
 */
package app.feedback.ui;

import app.ui.support.BeforeAfterViews;

public final class SliderLambda implements lb.e_2 {

    public final l0.p_2 modifier;
    /**
     * position is a float here, unlike the packed long offset held by RangeSliderLambda, and it is
     * handed on to ReportPreviewPanel as is.
     */
    public final float position;
    public final lb.c_2 onPositionChange;
    public final boolean zoomEnabled;
    public final boolean dragEnabled;
    public final SwapOrder order;
    public final lb.e_2 firstContent;
    public final boolean enabled;
    public final lb.e_2 secondContent;
    public final lb.f_2 firstOverlay;
    public final lb.f_2 secondOverlay;
    public final lb.g_2 handle;
    public final int changed;
    public final int defaults;

    /**
     * firstContent, secondContent and handle arrive as h0.a_2 but are kept under wider types, so
     * the casts back in invoke always succeed for instances made through this constructor.
     */
    public SliderLambda(
            l0.p_2 modifier,
            float position,
            lb.c_2 onPositionChange,
            boolean zoomEnabled,
            boolean dragEnabled,
            SwapOrder order,
            h0.a_2 firstContent, boolean enabled,
            h0.a_2 secondContent,
            lb.f_2 firstOverlay,
            lb.f_2 secondOverlay,
            h0.a_2 handle,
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
        Z.q_2 composer = (Z.q_2) o;
        int updatedChanged = Z.d_2.d0(this.changed | 1);
        int updatedDefaults = Z.d_2.d0(this.defaults);
        h0.a_2 first = (h0.a_2) this.firstContent;
        h0.a_2 second = (h0.a_2) this.secondContent;
        h0.a_2 handleContent = (h0.a_2) this.handle;
        BeforeAfterViews.ReportPreviewPanel(this.modifier, this.position, this.onPositionChange, this.zoomEnabled, this.dragEnabled, this.order, first, this.enabled, second, this.firstOverlay, this.secondOverlay, handleContent, composer, updatedChanged, updatedDefaults);
        return Ya.C_2.a;
    }
}
