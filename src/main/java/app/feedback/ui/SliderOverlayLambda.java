/*
 * Replays an Overlays.SliderOverlay call with the captured size, offset, config, styling and
 * thickness. The composer comes from the first argument, the second is ignored, and bit 1 is set
 * on the change bits before Z.d_2.d0.
 */
package app.feedback.ui;

import overlay.Overlays;

public final class SliderOverlayLambda implements lb.e_2 {

    public final float width;
    public final float height;
    public final long offset;
    public final ConfigRepository config;
    /**
     * customSize and customCount are boxed and may be null; they are passed on exactly as
     * captured, null included.
     */
    public final Float customSize;
    public final Integer customCount;
    public final s0.u_2 color;
    public final boolean enabled;
    public final float thickness;
    public final int changed;

    public SliderOverlayLambda(
            float width,
            float height,
            long offset,
            ConfigRepository config,
            Float customSize,
            Integer customCount,
            s0.u_2 color,
            boolean enabled,
            float thickness,
            int changed) {
        this.width = width;
        this.height = height;
        this.offset = offset;
        this.config = config;
        this.customSize = customSize;
        this.customCount = customCount;
        this.color = color;
        this.enabled = enabled;
        this.thickness = thickness;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Z.q_2 composer = (Z.q_2) obj;
        int updatedChanged = Z.d_2.d0(this.changed | 1);
        Overlays.SliderOverlay(this.width, this.height, this.offset, this.config, this.customSize, this.customCount, this.color, this.enabled, this.thickness, composer, updatedChanged);
        return Ya.C_2.a;
    }
}
