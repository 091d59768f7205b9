/*
 * Builds two fixed two-colour gradients once, in the static initializer, and exposes them as
 * constants; the class is abstract and never instantiated here.
 */
package app.theme;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import compose.JavaCompose;

import kotlin.collections.CollectionsKt;

public abstract class GradientBrushes {

    public static final Brush gradientPrimary;
    public static final Brush gradientSecondary;

    static {
        // Palette entries that are computed but not used by either gradient.
        ColorKt.Color(4287391743L);
        ColorKt.Color(4294368566L);
        ColorKt.Color(4293900488L);
        ColorKt.Color(4284895396L);
        ColorKt.Color(4284636017L);
        ColorKt.Color(4286403168L);
        ColorKt.Color(4278912527L);
        Color[] primaryColors = new Color[2];
        final long primary100 = ColorKt.Color(4291977979L);
        final long primary700 = ColorKt.Color(4286525678L);
        final long secondary700 = ColorKt.Color(4279568923L);
        final long secondary100 = ColorKt.Color(4280028450L);
        primaryColors[0] = JavaCompose.color(primary100);
        primaryColors[1] = JavaCompose.color(primary700);
        // Colour order differs between the pair: gradientPrimary runs primary100 then primary700,
        // while gradientSecondary runs secondary700 then secondary100.
        gradientPrimary = JavaCompose.verticalGradient(CollectionsKt.listOf(primaryColors));
        gradientSecondary = JavaCompose.verticalGradient(CollectionsKt.listOf(new Color[]{JavaCompose.color(secondary700), JavaCompose.color(secondary100)}));
    }
}
