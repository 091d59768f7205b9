/*
 * Replays a FeedbackThumb call with the captured size, offset, config, styling and
 * thickness. The composer comes from the first argument, the second is ignored, and bit 1 is set
 * on the change bits before updateChangedFlags.
 */
package app.feedback.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;

import app.feedback.FeedbackThumbKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderOverlayLambda implements Function2 {

    public final float width;
    public final float height;
    public final long offset;
    public final ThumbStyle config;
    /**
     * customSize and customCount are boxed and may be null; they are passed on exactly as
     * captured, null included.
     */
    public final Float customSize;
    public final Integer customCount;
    public final Color color;
    public final boolean enabled;
    public final float thickness;
    public final int changed;

    public SliderOverlayLambda(
            float width,
            float height,
            long offset,
            ThumbStyle config,
            Float customSize,
            Integer customCount,
            Color color,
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

        Composer composer = (Composer) obj;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FeedbackThumbKt.FeedbackThumb(this.width, this.height, this.offset, this.config, this.customSize, this.customCount, this.color, this.enabled, this.thickness, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
