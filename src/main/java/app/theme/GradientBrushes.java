/*
 * Builds two fixed two-colour gradients once, in the static initializer, and exposes them as
 * constants; the class is abstract and never instantiated here.
 */
package app.theme;

import Za.n_2;

import com.facebook.appevents.l_2;

import s0.F_2;
import s0.p_2;
import s0.u_2;

public abstract class GradientBrushes {

    public static final F_2 gradientPrimary;
    public static final F_2 gradientSecondary;

    static {
        // Palette entries that are computed but not used by either gradient.
        p_2.d(4287391743L);
        p_2.d(4294368566L);
        p_2.d(4293900488L);
        p_2.d(4284895396L);
        p_2.d(4284636017L);
        p_2.d(4286403168L);
        p_2.d(4278912527L);
        u_2[] primaryColors = new u_2[2];
        final long primary100 = p_2.d(4291977979L);
        final long primary700 = p_2.d(4286525678L);
        final long secondary700 = p_2.d(4279568923L);
        final long secondary100 = p_2.d(4280028450L);
        primaryColors[0] = new u_2(primary100);
        primaryColors[1] = new u_2(primary700);
        // Colour order differs between the pair: gradientPrimary runs primary100 then primary700,
        // while gradientSecondary runs secondary700 then secondary100.
        gradientPrimary = l_2.n(n_2.U(primaryColors));
        gradientSecondary = l_2.n(n_2.U(new u_2[]{new u_2(secondary700), new u_2(secondary100)}));
    }
}
