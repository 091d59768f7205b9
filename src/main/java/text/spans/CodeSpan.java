/*
 * Styles a code block. Text is measured and drawn in monospace at 87% of its size, and the block
 * reserves the theme's code-block margin. drawLeadingMargin fills a tinted rectangle behind each
 * line, from the margin side to the canvas edge. The Paint and Rect are reused across draws.
 */
package text.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.utils.ColorUtils;

public final class CodeSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    public final MarkwonTheme config;
    public final Paint paint;
    public final Rect rect;

    public CodeSpan(MarkwonTheme marginConfig) {
        this.config = marginConfig;
        this.rect = new Rect();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        Paint codePaint = this.paint;
        codePaint.setStyle(Paint.Style.FILL);
        this.config.getClass();
        // The tint is the current text colour with its alpha set to 25 of 255, so the background
        // follows the text colour.
        codePaint.setColor(ColorUtils.applyAlpha(paint.getColor(), 25));
        int right;
        // For left-to-right text, the fill runs from x to the canvas width. For right-to-left
        // text, x becomes the right edge and the left edge is x minus the canvas width. Example:
        // canvas 1080 and x 1000 give a fill from -80 to 1000.
        if (dir > 0) {
            right = canvas.getWidth();
        } else {
            int left = x - canvas.getWidth();
            right = x;
            x = left;
        }
        Rect rect = this.rect;
        rect.set(x, top, right, bottom);
        canvas.drawRect(rect, codePaint);
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        return this.config.getCodeBlockMargin();
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        this.config.getClass();
        textPaint.setTypeface(Typeface.MONOSPACE);
        // Draw and measure apply the same typeface and scale, so line breaks match what is
        // painted. For example, 40 px text becomes 34.8 px.
        textPaint.setTextSize(textPaint.getTextSize() * 0.87f);
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        this.config.getClass();
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setTextSize(textPaint.getTextSize() * 0.87f);
    }
}
