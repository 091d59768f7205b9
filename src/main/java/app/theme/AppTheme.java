/*
 * Supplies the app theme to composed content. Class loading fixes a brand gradient, a light and a
 * dark AppColors, and two z_2 holders that share policy S_2.f. Each AppThemeContent call selects
 * one colour scheme, builds a fresh AppTypography, and copies the current Configuration with its
 * night-mode bits forced to match darkTheme. It hands these three values with the content to
 * d_2.b, then registers a ThemeContentFunction so the same call can be replayed.
 */
package app.theme;

import Bb.B_2;

import C0.c_2;

import T0.G_2;

import Y0.r_2;

import Z.S_2;
import Z.d_2;
import Z.h0_2;
import Z.i0_2;
import Z.q_2;
import Z.z_2;

import Za.n_2;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.chat.ui.ScreenRouteFactory;
import app.feedback.ui.SwitchableLambda;

import com.facebook.appevents.l_2;

import fonts.FontFamilies;

import app.state.a_2;
import app.state.f_2;

import images.ImageFileUtils;

import s0.F_2;
import s0.p_2;
import s0.u_2;

public abstract class AppTheme {
    public static final F_2 gradient;
    public static final AppColors lightColors;
    public static final AppColors darkColors;
    public static final z_2 lightProvider;
    public static final z_2 darkProvider;

    static {
        u_2[] brandColors = new u_2[2];
        final long brand = p_2.d(4292631531L);
        brandColors[0] = new u_2(brand);
        // The accent is derived from its base colour through u_2.c with factor 0.8F instead of
        // being a raw constant.
        final long brandAccent = u_2.c(p_2.d(4284625134L), 0.8F);
        brandColors[1] = new u_2(brandAccent);
        gradient = l_2.t(n_2.U(brandColors));
        // Twenty-two arguments in AppColors' constructor order, primary first and surfaceInverse
        // last.
        lightColors = new AppColors(p_2.d(4292220652L), p_2.d(4293716460L), p_2.d(4292597467L), p_2.d(4282237737L), p_2.d(4294724154L),
                p_2.d(4294748218L), p_2.d(4279176718L), p_2.d(2148931094L), p_2.d(4281545523L), p_2.d(4283913814L),
                p_2.d(3009305692L), p_2.d(4294111986L), p_2.d(4294967295L), p_2.d(4294967295L), p_2.d(4294638330L),
                p_2.d(4294177267L), p_2.d(4293782766L), p_2.d(4294506232L), p_2.d(4293124581L), p_2.d(4292663774L),
                p_2.d(3016279497L), p_2.d(4279374097L));
        // The dark scheme receives the same raw inputs as the light one for success, error,
        // warning and contentFixed, and its primary input equals the brand value used for the
        // gradient above.
        darkColors = new AppColors(p_2.d(4292631531L), p_2.d(4281346353L), p_2.d(4283715157L), p_2.d(4282237737L), p_2.d(4294724154L),
                p_2.d(4294748218L), p_2.d(4294769916L), p_2.d(2164063484L), p_2.d(4292006610L), p_2.d(4289309097L),
                p_2.d(3014240681L), p_2.d(4279176975L), p_2.d(4294967295L), p_2.d(4278913803L), p_2.d(4279176720L),
                p_2.d(4279505686L), p_2.d(4279900187L), p_2.d(4279899932L), p_2.d(4280360739L), p_2.d(4280689705L),
                p_2.d(3006345521L), p_2.d(4294177779L));
        ScreenRouteFactory colorsDefault = new ScreenRouteFactory(25);
        S_2 policy = S_2.f;
        // lightProvider is the holder used for the chosen AppColors in both themes, and
        // darkProvider is used for the typography; neither depends on the mode.
        lightProvider = new z_2(policy, colorsDefault);
        ScreenRouteFactory typographyDefault = new ScreenRouteFactory(26);
        darkProvider = new z_2(policy, typographyDefault);
    }

    /**
     * Runs in one of two modes chosen from changed and the composer: a skip path that only calls
     * composer.S(), and a full path that builds and provides the theme. Both paths end at the
     * scope step that registers a replay.
     */
    public static final void AppThemeContent(boolean darkTheme, a_2 content, q_2 composer, int changed) {
        composer.Z(483713026);
        int dirty;
        // The 6 mask covers darkTheme: when both bits are clear, composer.h is consulted and 4 or
        // 2 is merged in; otherwise changed is used as is.
        if ((changed & 6) == 0) {
            dirty = (composer.h(darkTheme) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Traced case: changed 0 with h and i both false gives dirty 2, then 2|16 = 18, and 18 &
        // 0x13 = 18, so the body is skipped if composer.D() is true. If h returns true, 4|16 = 20
        // and 20 & 0x13 = 16, so the body runs. The 32-or-16 bit for content feeds only this test
        // and is not kept in dirty.
        if ((((changed & 0x30) == 0 ? dirty | (composer.i(content) ? 32 : 16) : dirty) & 0x13) == 18 && composer.D()) {
            composer.S();
        } else {
            composer.U();
            // Bit 1 of changed together with a false composer.B() leads to composer.S() before the
            // theme is built.
            if ((changed & 1) != 0 && !composer.B()) {
                composer.S();
            }
            composer.r();
            // Only the colour scheme depends on darkTheme; the typography built below is identical
            // in both modes.
            AppColors colors = darkTheme ? darkColors : lightColors;
            h0_2 colorsValue = lightProvider.a(colors);
            // This composer.X and the next composer.q(false) bracket the typography build; a
            // second X/q pair brackets the configuration step, and each pair must stay matched.
            composer.X(759803604);
            r_2 heroFamily = FontFamilies.appFontFamily(composer);
            Y0.z_2 heroWeight = Y0.z_2.g;
            // Each style asks FontFamilies.appFontFamily for its own family, twenty-three calls
            // per full run. Styles vary mainly in weight and in the second, fifth and seventh
            // arguments, for example 44 and 52 here against 10 and 14 for captionSmall.
            G_2 hero = new G_2(0L, c_2.t(44), heroWeight, heroFamily, c_2.s(-0.25), 0, c_2.t(52), 16645977);
            r_2 heroMediumFamily = FontFamilies.appFontFamily(composer);
            G_2 heroMedium = new G_2(0L, c_2.t(36), heroWeight, heroMediumFamily, c_2.s(-0.25), 0, c_2.t(44), 16645977);
            r_2 heroSmallFamily = FontFamilies.appFontFamily(composer);
            G_2 heroSmall = new G_2(0L, c_2.t(28), heroWeight, heroSmallFamily, c_2.s(-0.25), 0, c_2.t(36), 16645977);
            r_2 heroSmallerFamily = FontFamilies.appFontFamily(composer);
            Y0.z_2 titleWeight = Y0.z_2.h;
            G_2 heroSmaller = new G_2(0L, c_2.t(24), titleWeight, heroSmallerFamily, c_2.s(-0.25), 0, c_2.t(32), 16645977);
            r_2 heroSmallestFamily = FontFamilies.appFontFamily(composer);
            G_2 heroSmallest = new G_2(0L, c_2.t(24), heroWeight, heroSmallestFamily, c_2.s(-0.25), 0, c_2.t(32), 16645977);
            r_2 displayLargeFamily = FontFamilies.appFontFamily(composer);
            Y0.z_2 accentWeight = Y0.z_2.f;
            G_2 displayLarge = new G_2(0L, c_2.t(24), accentWeight, displayLargeFamily, c_2.s(-0.5), 0, c_2.t(32), 16645977);
            r_2 displayMediumFamily = FontFamilies.appFontFamily(composer);
            G_2 displayMedium = new G_2(0L, c_2.t(22), titleWeight, displayMediumFamily, c_2.s(-0.25), 0, c_2.t(32), 16645977);
            r_2 displaySmallFamily = FontFamilies.appFontFamily(composer);
            G_2 displaySmall = new G_2(0L, c_2.t(22), accentWeight, displaySmallFamily, c_2.s(-0.25), 0, c_2.t(32), 16645977);
            r_2 headlineLargeFamily = FontFamilies.appFontFamily(composer);
            G_2 headlineLarge = new G_2(0L, c_2.t(18), titleWeight, headlineLargeFamily, c_2.s(-0.25), 0, c_2.t(28), 16645977);
            r_2 headlineMediumFamily = FontFamilies.appFontFamily(composer);
            G_2 headlineMedium = new G_2(0L, c_2.t(16), titleWeight, headlineMediumFamily, c_2.s(-0.25), 0, c_2.t(24), 16645977);
            r_2 headlineSmallFamily = FontFamilies.appFontFamily(composer);
            G_2 headlineSmall = new G_2(0L, c_2.t(14), titleWeight, headlineSmallFamily, c_2.s(-0.25), 0, c_2.t(20), 16645977);
            r_2 titleLargeFamily = FontFamilies.appFontFamily(composer);
            G_2 titleLarge = new G_2(0L, c_2.t(12), titleWeight, titleLargeFamily, c_2.s(-0.25), 0, c_2.t(16), 16645977);
            r_2 titleMediumFamily = FontFamilies.appFontFamily(composer);
            G_2 titleMedium = new G_2(0L, c_2.t(10), titleWeight, titleMediumFamily, c_2.s(-0.25), 0, c_2.t(18), 16645977);
            r_2 titleSmallFamily = FontFamilies.appFontFamily(composer);
            Y0.z_2 bodyWeight = Y0.z_2.e;
            G_2 titleSmall = new G_2(0L, c_2.t(18), bodyWeight, titleSmallFamily, c_2.s(-0.15), 0, c_2.t(28), 16645977);
            r_2 bodyLargeFamily = FontFamilies.appFontFamily(composer);
            G_2 bodyLarge = new G_2(0L, c_2.t(16), bodyWeight, bodyLargeFamily, c_2.s(-0.15), 0, c_2.t(24), 16645977);
            r_2 bodyMediumFamily = FontFamilies.appFontFamily(composer);
            G_2 bodyMedium = new G_2(0L, c_2.t(14), bodyWeight, bodyMediumFamily, c_2.s(-0.25), 0, c_2.t(20), 16645977);
            r_2 bodySmallFamily = FontFamilies.appFontFamily(composer);
            G_2 bodySmall = new G_2(0L, c_2.t(12), bodyWeight, bodySmallFamily, c_2.s(-0.15), 0, c_2.t(16), 16645977);
            r_2 labelLargeFamily = FontFamilies.appFontFamily(composer);
            G_2 labelLarge = new G_2(0L, c_2.t(11), bodyWeight, labelLargeFamily, c_2.s(-0.2), 0, c_2.t(16), 16645977);
            r_2 heroLabelFamily = FontFamilies.appFontFamily(composer);
            G_2 heroLabel = new G_2(0L, c_2.t(18), heroWeight, heroLabelFamily, c_2.s(-0.25), 0, c_2.t(28), 16645977);
            r_2 labelMediumFamily = FontFamilies.appFontFamily(composer);
            G_2 labelMedium = new G_2(0L, c_2.t(16), heroWeight, labelMediumFamily, c_2.s(-0.25), 0, c_2.t(24), 16645977);
            r_2 labelSmallFamily = FontFamilies.appFontFamily(composer);
            G_2 labelSmall = new G_2(0L, c_2.t(14), heroWeight, labelSmallFamily, c_2.s(-0.25), 0, c_2.t(20), 16645977);
            r_2 captionLargeFamily = FontFamilies.appFontFamily(composer);
            G_2 captionLarge = new G_2(0L, c_2.t(12), heroWeight, captionLargeFamily, c_2.s(-0.25), 0, c_2.t(16), 16645977);
            r_2 captionSmallFamily = FontFamilies.appFontFamily(composer);
            G_2 captionSmall = new G_2(0L, c_2.t(10), bodyWeight, captionSmallFamily, c_2.s(-0.25), 0, c_2.t(14), 16645977);
            // All 23 styles are passed positionally in AppTypography's parameter order.
            AppTypography typography = new AppTypography(hero, heroMedium, heroSmall, heroSmaller, heroSmallest,
                    displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall,
                    titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, heroLabel,
                    labelMedium, labelSmall, captionLarge, captionSmall);
            composer.q(false);
            h0_2 typographyValue = darkProvider.a(typography);
            Boolean dark = darkTheme;
            composer.X(2093530686);
            z_2 configurationLocal = AndroidCompositionLocals_androidKt.a;
            Configuration current = (Configuration) composer.l(configurationLocal);
            // Works on a copy made by the Configuration copy constructor, so the Configuration
            // read from configurationLocal stays untouched.
            Configuration configuration = new Configuration(current);
            // Remember the system ui mode once, before it is overridden below.
            if (ImageFileUtils.originalUiMode == null) {
                // originalUiMode is static, so the value captured by the first full run is kept
                // for every later call in both themes.
                ImageFileUtils.originalUiMode = configuration.uiMode;
            }
            // Replace the night-mode bits (0x30) with night (0x20) or not night (0x10).
            int uiMode;
            if (dark.equals(Boolean.TRUE)) {
                // Worked case: uiMode 0x11 gives (0x11 & ~0x30) | 0x20 = 0x21 for dark, and 0x10 |
                // (0x11 & ~0x30) = 0x11 for light; bits outside 0x30 always survive.
                uiMode = configuration.uiMode & ~0x30 | 0x20;
            } else {
                if (!dark.equals(Boolean.FALSE)) {
                    throw new B_2();
                }
                uiMode = 0x10 | configuration.uiMode & ~0x30;
            }
            configuration.uiMode = uiMode;
            // The colours, typography and configuration go to d_2.b in this order; the
            // configuration entry comes from configurationLocal.a applied to the modified copy.
            h0_2[] values = {colorsValue, typographyValue, configurationLocal.a(configuration)};
            composer.q(false);
            // content is never called directly here; it is wrapped in SwitchableLambda with
            // argument 1 and passed through f_2.b under a fixed key before reaching d_2.b with
            // flag 56.
            d_2.b(values, f_2.b(-721439550, new SwitchableLambda(content, 1), composer), composer, 56);
        }
        // Runs after both the skip and full paths; when composer.u() returns null, no replay is
        // registered.
        i0_2 scope = composer.u();
        if (scope != null) {
            // Keeps the original changed value rather than dirty, so a replay starts from the same
            // incoming flags.
            scope.d = new ThemeContentFunction(darkTheme, content, changed);
        }
    }
}
