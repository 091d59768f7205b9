/*
 * Applies one of four text effects selected by $r8$classId: slanted text, fake bold, or smaller
 * text shifted down or up by half its scaled ascent. Draw and measure run identical code, so
 * layout and rendering agree.
 */
package text.spans;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextStyleSpan extends MetricAffectingSpan {
    public final int $r8$classId;

    public TextStyleSpan(int classId) {
        this.$r8$classId = classId;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.$r8$classId) {
            case 0:
                // A negative skew leans the tops of the glyphs to the right.
                textPaint.setTextSkewX(-0.25f);
                return;
            case 1:
                textPaint.setFakeBoldText(true);
                return;
            case 2:
                textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
                // ascent() is read after shrinking the text and is negative. If it returns -28,
                // then baselineShift -= -14 adds 14, which lowers the text like a subscript.
                // Shifts from nested spans add up.
                textPaint.baselineShift -= (int) (textPaint.ascent() / 2.0f);
                return;
            default:
                textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
                // Here the same half-ascent is added instead. With an ascent of -28, baselineShift
                // drops by 14, which raises the text like a superscript.
                textPaint.baselineShift += (int) (textPaint.ascent() / 2.0f);
                return;
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        switch (this.$r8$classId) {
            case 0:
                textPaint.setTextSkewX(-0.25f);
                return;
            case 1:
                textPaint.setFakeBoldText(true);
                return;
            case 2:
                textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
                textPaint.baselineShift -= (int) (textPaint.ascent() / 2.0f);
                return;
            default:
                textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
                textPaint.baselineShift += (int) (textPaint.ascent() / 2.0f);
                return;
        }
    }
}
