/*
 * A metric-affecting span whose effect depends on $r8$classId: inline code styling, font feature
 * settings, or a fixed typeface. Draw and measure apply the same font changes, so measured widths
 * match the drawn text. Only inline code's background tint is applied at draw time alone.
 */
package text.spans;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.utils.ColorUtils;

/**
 * The type of value depends on classId. 0 needs a MarkwonTheme, 1 a font-feature String, and any other id a
 * Typeface. A mismatch throws ClassCastException on the first draw or measure.
 */
public final class MultiStyleSpan extends MetricAffectingSpan {
    public final int $r8$classId;
    public final Object value;

    public MultiStyleSpan(Object value, int classId) {
        this.$r8$classId = classId;
        this.value = value;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.$r8$classId) {
            case 0:
                MarkwonTheme marginConfig = (MarkwonTheme) this.value;
                marginConfig.getClass();
                textPaint.setTypeface(Typeface.MONOSPACE);
                textPaint.setTextSize(textPaint.getTextSize() * 0.87f);
                marginConfig.getClass();
                // bgColor paints behind the glyphs and does not change their metrics. Alpha 25 on
                // the text colour gives a faint background that follows that colour.
                textPaint.bgColor = ColorUtils.applyAlpha(textPaint.getColor(), 25);
                return;
            case 1:
                textPaint.setFontFeatureSettings((String) this.value);
                return;
            default:
                // This replaces the typeface outright, so a style carried by the previous typeface
                // is lost unless this Typeface has it too.
                textPaint.setTypeface((Typeface) this.value);
                return;
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        switch (this.$r8$classId) {
            case 0:
                MarkwonTheme marginConfig = (MarkwonTheme) this.value;
                marginConfig.getClass();
                textPaint.setTypeface(Typeface.MONOSPACE);
                // Uses the same 0.87 scale as updateDrawState, so 16 px text measures as 13.92 px.
                textPaint.setTextSize(textPaint.getTextSize() * 0.87f);
                return;
            case 1:
                textPaint.setFontFeatureSettings((String) this.value);
                return;
            default:
                textPaint.setTypeface((Typeface) this.value);
                return;
        }
    }
}
