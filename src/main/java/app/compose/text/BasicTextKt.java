/*
 * Renders plain strings as text in a composition-based UI. Text checks which of its arguments
 * changed, then either skips its body or fills in default values, wraps the string in an
 * AnnotatedTextKey and hands everything to TextImpl with remapped change masks. TextImpl checks
 * its own arguments, resolves the color from the argument, the style or the composition locals,
 * and passes the result to BasicTextLayout.layout. Each method opens a restart group that is
 * closed at its end on every path, then stores an update object built from its arguments in the
 * returned scope.
 */
package app.compose.text;

import text.AnnotatedTextKey;
import text.TextStyle;

import font.FontFamily;
import font.FontStyle;
import font.FontWeight;

import runtime.Composer;
import runtime.CompositionLocal;
import runtime.EmptyKey;
import runtime.ScopeUpdateScope;

import collections.EmptyMap;

import java.util.Map;

import ui.Modifier;
import ui.ModifierInstance;

import graphics.BrushColor;

import style.TextAlign;
import style.TextDecoration;

import functions.Function1;

import unit.TextUnit;

import foundation.BasicTextLayout;

public abstract class BasicTextKt {

    static {
        new CompositionLocal(EmptyKey.INSTANCE, TextStyleValues.basicStyle);
    }

    /**
     * Displays {@code text} with the given parameters. Parameters left at their defaults fall back to
     * unspecified sizes, no font or decoration settings, one minimum line and no maximum line count.
     */
    public static final void Text(String text, ModifierInstance modifier, long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1) {
        // The restart group opened here is closed by endRestartGroup below on both the skip path
        // and the run path.
        composer.startRestartGroup(2045063960);
        // Each parameter owns a three-bit field in changed or changed1. When the caller left the
        // text field zero, it is filled with 4 if the composer reports a new value and 2 if not,
        // and 48 sets the modifier field without asking the composer.
        int textDirty = ((changed & 6) == 0 ? (composer.changed(text) ? 4 : 2) | changed : changed) | 48;
        // Only color is checked here; the constant fills the fields from fontSize through
        // textAlign with a fixed value.
        int dirty = 0x36db6c00 | ((changed & 384) == 0 ? textDirty | (composer.changed(color) ? 256 : 128) : textDirty);
        // changed1 likewise gets fixed values for lineHeight through onTextLayout, so style, whose
        // field sits at 1572864, is the only one checked.
        int baseDirty1 = changed1 | 0x36db6;
        int dirty1 = (changed1 & 1572864) == 0 ? baseDirty1 | (composer.changed(style) ? 1048576 : 524288) : baseDirty1;
        ModifierInstance modifier2;
        FontWeight fontWeight2;
        FontStyle fontStyle2;
        FontFamily fontFamily2;
        TextDecoration textDecoration2;
        TextAlign textAlign2;
        Function1 onTextLayout2;
        // The body is skipped only when every masked field carries the unchanged pattern, bit 0 of
        // changed is clear and the composer allows skipping; the passed values are then kept for
        // the update object.
        if ((0x12492493 & dirty) == 306783378 && (0x92493 & dirty1) == 599186 && composer.skipping()) {
            composer.skipToGroupEnd();
            modifier2 = modifier;
            fontWeight2 = fontWeight;
            fontStyle2 = fontStyle;
            fontFamily2 = fontFamily;
            textDecoration2 = textDecoration;
            textAlign2 = textAlign;
            onTextLayout2 = onTextLayout;
        } else {
            composer.startDefaults();
            // With bit 0 of changed set and the defaults still valid, default assignment is
            // skipped and the passed arguments are kept.
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                modifier2 = modifier;
                fontWeight2 = fontWeight;
                fontStyle2 = fontStyle;
                fontFamily2 = fontFamily;
                textDecoration2 = textDecoration;
                textAlign2 = textAlign;
                onTextLayout2 = onTextLayout;
            } else {
                // Otherwise every defaultable parameter is overwritten, whatever the caller
                // passed: modifier becomes Modifier.Companion, the font, decoration and alignment
                // objects become null, overflow becomes 1, softWrap true, and lines range from 1
                // to Integer.MAX_VALUE.
                Modifier companion = Modifier.Companion;
                fontSize = TextUnit.Unspecified;
                TextDefaults onTextLayout3 = TextDefaults.defaultOnTextLayout;
                modifier2 = companion;
                fontWeight2 = null;
                fontStyle2 = null;
                fontFamily2 = null;
                textDecoration2 = null;
                textAlign2 = null;
                // letterSpacing and lineHeight take TextUnit.Unspecified through fontSize, so all
                // three end up equal.
                letterSpacing = fontSize;
                lineHeight = letterSpacing;
                onTextLayout2 = onTextLayout3;
                overflow = 1;
                softWrap = true;
                minLines = 1;
                maxLines = Integer.MAX_VALUE;
            }
            composer.endDefaults();
            // A new AnnotatedTextKey is built on each run, which is why the text field is cleared
            // from the mask passed below and TextImpl checks the key itself.
            AnnotatedTextKey annotatedText = new AnnotatedTextKey(6, text, null);
            EmptyMap emptyMap = EmptyMap.INSTANCE;
            int shiftedDirty1 = dirty1 << 3;
            // dirty & 0x7ffffff0 clears bit 0 and the text field. For changed1, lineHeight through
            // minLines copy across as they are, 0x30000 fills the inlineContent slot that TextImpl
            // has and Text lacks, and onTextLayout and style shift up three bits into TextImpl's
            // positions; for example, style's field at 1572864 lands on TextImpl's 12582912.
            TextImpl(annotatedText, modifier2, color, fontSize, fontWeight2, fontStyle2, fontFamily2, letterSpacing, textDecoration2, textAlign2, lineHeight, overflow, softWrap, maxLines, minLines, emptyMap, onTextLayout2, style, composer, dirty & 0x7ffffff0, dirty1 & 0xe | 0x30000 | dirty1 & 0x70 | dirty1 & 0x380 | dirty1 & 0x1c00 | 0xe000 & dirty1 | 0x380000 & shiftedDirty1 | shiftedDirty1 & 0x1c00000);
        }
        // When a scope is returned, its block gets a TextUpdate built from the values after
        // defaults and the caller's original masks, not the computed ones.
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new TextUpdate(text, modifier2, color, fontSize, fontWeight2, fontStyle2, fontFamily2, letterSpacing, textDecoration2, textAlign2, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout2, style, changed, changed1);
        }
    }

    public static final void TextImpl(AnnotatedTextKey text, ModifierInstance modifier, long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map inlineContent, Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1) {
        int dirty;
        int dirty1;
        long color2;

        composer.startRestartGroup(754170506);
        // Every argument follows the same step: its field is filled only when the caller left it
        // zero, using composer.changed for most values and changedInstance for the inline content
        // map and the layout callback.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(color) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(fontSize) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changed(fontWeight) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composer.changed(fontStyle) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            dirty |= composer.changed(fontFamily) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            dirty |= composer.changed(letterSpacing) ? 8388608 : 4194304;
        }
        if ((changed & 100663296) == 0) {
            dirty |= composer.changed(textDecoration) ? 67108864 : 33554432;
        }
        if ((805306368 & changed) == 0) {
            dirty |= composer.changed(textAlign) ? 536870912 : 268435456;
        }
        if ((6 & changed1) == 0) {
            dirty1 = changed1 | (composer.changed(lineHeight) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 48) == 0) {
            dirty1 |= composer.changed(overflow) ? 32 : 16;
        }
        if ((changed1 & 384) == 0) {
            dirty1 |= composer.changed(softWrap) ? 256 : 128;
        }
        if ((changed1 & 3072) == 0) {
            dirty1 |= composer.changed(maxLines) ? 2048 : 1024;
        }
        if ((changed1 & 24576) == 0) {
            dirty1 |= composer.changed(minLines) ? 16384 : 8192;
        }
        if ((changed1 & 196608) == 0) {
            dirty1 |= composer.changedInstance(inlineContent) ? 131072 : 65536;
        }
        if ((changed1 & 1572864) == 0) {
            dirty1 |= composer.changedInstance(onTextLayout) ? 1048576 : 524288;
        }
        if ((changed1 & 12582912) == 0) {
            dirty1 |= composer.changed(style) ? 8388608 : 4194304;
        }
        // The dirty1 mask here spans eight fields through style, one more than in Text because of
        // the inlineContent slot.
        if ((0x12492493 & dirty) == 306783378 && (0x492493 & dirty1) == 4793490 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // There are no defaults to assign here, so a call with valid defaults only skips to
            // the group end.
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            composer.startReplaceableGroup(-1602758919);
            // Any color other than 16L is used exactly as given.
            if (color != 16L) {
                color2 = color;
            } else {
                // no color given: use the style's color, else the local content color with the local alpha
                composer.startReplaceableGroup(-1602757902);
                long styleColor = style.getColor();
                color2 = styleColor == 16L ? BrushColor.withAlpha(((BrushColor) composer.consume(ContentStyleDefaults.contentStyle)).value, ((Number) composer.consume(SpanStyleDefaults.defaultStyle)).floatValue()) : styleColor;
                composer.endReplaceableGroup(false);
            }
            composer.endReplaceableGroup(false);
            // The color field is cleared along with bit 0 because color2 may differ from the color
            // whose change was recorded; dirty1 keeps its fields up to style and drops bit 0.
            BasicTextLayout.layout(text, modifier, color2, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style, composer, dirty & 0x7ffffc7e, dirty1 & 33554430);
        }
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The update stores the original color, not color2, so a replay repeats the fallback
            // lookup.
            scopeUpdateScope.block = new TextImplUpdate(text, modifier, color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style, changed, changed1, 0);
        }
    }

}
