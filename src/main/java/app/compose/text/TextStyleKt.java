/*
 * Holds a shared empty text style, built once when the class loads, and a helper that supplies a
 * font family to styles lacking one.
 */
package app.compose.text;

import text.TextStyle;
import text.TextStyleDefaults;

import font.FontFamily;

import util.ResultHolder;

public abstract class TextStyleKt {
    public static final TextStyle emptyTextStyle;

    static {
        emptyTextStyle = TextStyle.merge(TextStyle.Default, 0L, 0L, null, null, 0L, null, 0L, new TextStyleDefaults(),
                null, 16252927);

        ResultHolder.register(TextStyleValues.textStyle);
    }

    /**
     * Returns the same instance when a family is already set; otherwise merges in only fontFamily.
     */
    public static final TextStyle withDefaultFontFamily(TextStyle textStyle, FontFamily fontFamily) {
        return (textStyle.spanStyle.fontFamily == null) ?
                TextStyle.merge(textStyle, 0L, 0L, null, fontFamily, 0L, null, 0L, null, null, 16777183) : textStyle;
    }
}
