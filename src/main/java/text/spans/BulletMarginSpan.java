/*
 * Draws a list bullet in a paragraph's leading margin and reserves that margin on every line.
 * drawLeadingMargin copies the text paint into a reused Paint and lets the theme apply its list
 * style. It sizes the bullet from the font height, capped by the margin, and places it
 * horizontally by text direction. It then centres the bullet vertically between ascent and descent
 * around the baseline. The Paint, Rect and RectF are reused, so no objects are allocated per draw.
 */
package text.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.utils.LeadingMarginUtils;

/**
 * Bullet in the leading margin. style 0 draws a filled circle, 1 an outlined circle, and any other
 * value a filled square. The margin width is the theme's block margin.
 */
public final class BulletMarginSpan implements LeadingMarginSpan {
    // True only on API 25, where the bullet is placed relative to the layout width.
    public static final boolean ovalSupported;
    public final MarkwonTheme config;
    public final Paint paint;
    public final Rect rect;
    public final RectF rectF;
    public final int style;

    public BulletMarginSpan(MarkwonTheme marginConfig, int style) {
        this.config = marginConfig;
        this.style = style;
        this.rect = new Rect();
        this.rectF = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        int saveCount;
        // Only the paragraph's first line draws, and only when LeadingMarginUtils.selfStart(start, text, this) returns
        // true.
        if (first) {
            if (LeadingMarginUtils.selfStart(start, text, this)) {
                // Copying the incoming paint first keeps the text colour and size as the base. The
                // theme's list style then changes only what it sets.
                Paint bulletPaint = this.paint;
                bulletPaint.set(paint);
                MarkwonTheme marginConfig = this.config;
                marginConfig.getClass();
                int margin = marginConfig.getBlockMargin();
                marginConfig.applyListItemStyle(bulletPaint);
                // The canvas is saved here and restored in finally, so its state returns to how it
                // was found even if drawing throws.
                saveCount = canvas.save();
                try {
                    // size is half of the smaller of the margin and the rounded font height.
                    // Example: margin 48, ascent -30, descent 8. The height is 38.5, rounded down
                    // to 38; min(48, 38) / 2 gives size 19. inset is (48 - 19) / 2 = 14, which
                    // centres the bullet in the margin.
                    int size = Math.min(margin, (int) ((bulletPaint.descent() - bulletPaint.ascent()) + 0.5f)) / 2;
                    int inset = (margin - size) / 2;
                    int left;
                    int right;
                    if (ovalSupported) {
                        // On API 25, the bullet moves by margin times style, measured from the
                        // layout edge. Example: dir 1, x 0, margin 48, style 1, so shift is 48.
                        // near is 14 and far is 33, and both move right by 48, giving left 62 and
                        // right 81. With style 0 and x 0, the shift is 0.
                        int shift = dir < 0 ? x - (layout.getWidth() - (margin * this.style)) : (margin * this.style) - x;
                        int near = x + (inset * dir);
                        int far = (size * dir) + near;
                        left = Math.min(near, far) + (dir * shift);
                        right = Math.max(near, far) + (dir * shift);
                    } else if (dir > 0) {
                        left = x + inset;
                        right = left + size;
                    } else {
                        left = (x - margin) + inset;
                        right = left + size;
                    }
                    // center is the midpoint of ascent and descent relative to the baseline, and
                    // is negative for usual fonts. With ascent -30 and descent 8, -11 + 0.5 =
                    // -10.5, which truncates to -10. With baseline 100 and size 19, the bullet
                    // spans 81 to 100.
                    int center = (int) (((bulletPaint.descent() + bulletPaint.ascent()) / 2.0f) + 0.5f);
                    int bulletTop = (center + baseline) - (size / 2);
                    int bulletBottom = size + bulletTop;
                    if (this.style == 0 || this.style == 1) {
                        RectF rectF = this.rectF;
                        rectF.set(left, bulletTop, right, bulletBottom);
                        bulletPaint.setStyle(this.style == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
                        canvas.drawOval(rectF, bulletPaint);
                    } else {
                        this.rect.set(left, bulletTop, right, bulletBottom);
                        bulletPaint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(this.rect, bulletPaint);
                    }
                } finally {
                    canvas.restoreToCount(saveCount);
                }
            }
        }
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        // Every line reserves the same width, whether it is first or not, so wrapped lines line up
        // with the first line's text.
        return this.config.getBlockMargin();
    }

    static {
        // Evaluated once, when the class loads.
        ovalSupported = 25 == Build.VERSION.SDK_INT;
    }
}
