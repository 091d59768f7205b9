/*
 * One span class with two behaviours, picked by $r8$classId: a quote bar drawn in the margin, or a
 * full-width horizontal rule. Both branches style a private copy of the text paint, then fill a
 * reused Rect. The id also decides how much leading margin the span reserves.
 */
package text.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.utils.ColorUtils;

/**
 * classId 0 draws a tinted bar and reserves the theme's block margin. Any other id draws a horizontal
 * rule through the line's middle and reserves no margin.
 */
public final class LineMarginSpan implements LeadingMarginSpan {
    public final MarkwonTheme config;
    public final int $r8$classId;
    public final Paint paint;
    public final Rect rect;

    public LineMarginSpan(MarkwonTheme marginConfig, int classId) {
        this.$r8$classId = classId;
        // Both constructor branches build identical fields. Only the stored id changes behaviour
        // later.
        switch (classId) {
            case 1:
                // Each draw first copies the incoming paint with set() and relies on nothing left over from
                // earlier draws.
                this.rect = new Rect();
                this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.config = marginConfig;
                break;
            default:
                this.rect = new Rect();
                this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.config = marginConfig;
                break;
        }
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        switch (this.$r8$classId) {
            case 0:
                MarkwonTheme marginConfig = this.config;
                // The bar width is the theme's quote width, or, when that is 0, a quarter of the
                // block margin rounded. A margin of 48 gives 12.5, which rounds down to 12.
                int width = marginConfig.getBlockQuoteWidth();
                if (width == 0) {
                    width = (int) ((marginConfig.getBlockMargin() * 0.25f) + 0.5f);
                }
                Paint barPaint = this.paint;
                barPaint.set(paint);
                marginConfig.getClass();
                // The bar is a faint version of the text colour: the same colour with alpha 25.
                int color = ColorUtils.applyAlpha(barPaint.getColor(), 25);
                barPaint.setStyle(Paint.Style.FILL);
                barPaint.setColor(color);
                // inner is one width away from x in the text direction, and outer is one width
                // further. The bar therefore fills the second strip, and min/max order the edges
                // for either direction. Example: x 0, dir 1, width 12 gives a bar from 12 to 24. x
                // 1080, dir -1 gives 1056 to 1068. The bar stays inside the reserved margin only
                // while 2 × width ≤ block margin.
                int offset = dir * width;
                int inner = x + offset;
                int outer = offset + inner;
                Rect barRect = this.rect;
                barRect.set(Math.min(inner, outer), top, Math.max(inner, outer), bottom);
                canvas.drawRect(barRect, barPaint);
                return;
            default:
                // middle is the vertical centre of the line box. top 100 and bottom 140 give 120.
                int middle = ((bottom - top) / 2) + top;
                Paint linePaint = this.paint;
                linePaint.set(paint);
                MarkwonTheme lineConfig = this.config;
                lineConfig.getClass();
                // A negative thematic break height keeps the stroke width copied from the text paint.
                lineConfig.applyThematicBreakStyle(linePaint);
                // The stroke width is rounded, halved, then rounded again. A stroke of 3 gives 3,
                // then 1.5, then 2, so with middle 120 the rule spans 118 to 122.
                int halfHeight = (int) ((((int) (linePaint.getStrokeWidth() + 0.5f)) / 2.0f) + 0.5f);
                int right;
                if (dir > 0) {
                    right = canvas.getWidth();
                } else {
                    int left = x - canvas.getWidth();
                    right = x;
                    x = left;
                }
                int lineTop = middle - halfHeight;
                int lineBottom = halfHeight + middle;
                Rect lineRect = this.rect;
                lineRect.set(x, lineTop, right, lineBottom);
                canvas.drawRect(lineRect, linePaint);
                return;
        }
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        // Only the quote bar indents text. The rule reserves nothing, because it is drawn across
        // the full width instead of beside the text.
        switch (this.$r8$classId) {
            case 0:
                return this.config.getBlockMargin();
            default:
                return 0;
        }
    }
}
