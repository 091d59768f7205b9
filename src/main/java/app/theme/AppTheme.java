/*
 * Supplies the app theme to composed content. Class loading fixes a brand gradient, a light and a
 * dark AppColors, and two CompositionLocal holders that share the structural equality policy. Each AppThemeContent call selects
 * one colour scheme, builds a fresh AppTypography, and copies the current Configuration with its
 * night-mode bits forced to match darkTheme. It hands these three values with the content to
 * CompositionLocalProvider, then registers a ThemeContentFunction so the same call can be replayed.
 */
package app.theme;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.chat.ui.ScreenRouteFactory;
import app.feedback.ui.SwitchableLambda;

import compose.JavaCompose;


import images.ImageFileUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public abstract class AppTheme {
    public static final Brush gradient;
    public static final AppColors lightColors;
    public static final AppColors darkColors;
    public static final ProvidableCompositionLocal lightProvider;
    public static final ProvidableCompositionLocal darkProvider;
    /** Whether ads show (free users); ScreenContent provides the main view model's value. */
    public static final ProvidableCompositionLocal LocalShowAds = CompositionLocalKt.staticCompositionLocalOf(() -> true);

    static {
        Color[] brandColors = new Color[2];
        final long brand = ColorKt.Color(4292631531L);
        brandColors[0] = JavaCompose.color(brand);
        // The accent is derived from its base colour through colorWithAlpha with factor 0.8F instead of
        // being a raw constant.
        final long brandAccent = JavaCompose.colorWithAlpha(ColorKt.Color(4284625134L), 0.8F);
        brandColors[1] = JavaCompose.color(brandAccent);
        gradient = JavaCompose.horizontalGradient(CollectionsKt.listOf(brandColors));
        // Twenty-two arguments in AppColors' constructor order, primary first and surfaceInverse
        // last.
        lightColors = new AppColors(ColorKt.Color(4292220652L), ColorKt.Color(4293716460L), ColorKt.Color(4292597467L), ColorKt.Color(4282237737L), ColorKt.Color(4294724154L),
                ColorKt.Color(4294748218L), ColorKt.Color(4279176718L), ColorKt.Color(2148931094L), ColorKt.Color(4281545523L), ColorKt.Color(4283913814L),
                ColorKt.Color(3009305692L), ColorKt.Color(4294111986L), ColorKt.Color(4294967295L), ColorKt.Color(4294967295L), ColorKt.Color(4294638330L),
                ColorKt.Color(4294177267L), ColorKt.Color(4293782766L), ColorKt.Color(4294506232L), ColorKt.Color(4293124581L), ColorKt.Color(4292663774L),
                ColorKt.Color(3016279497L), ColorKt.Color(4279374097L));
        // The dark scheme receives the same raw inputs as the light one for success, error,
        // warning and contentFixed, and its primary input equals the brand value used for the
        // gradient above.
        darkColors = new AppColors(ColorKt.Color(4292631531L), ColorKt.Color(4281346353L), ColorKt.Color(4283715157L), ColorKt.Color(4282237737L), ColorKt.Color(4294724154L),
                ColorKt.Color(4294748218L), ColorKt.Color(4294769916L), ColorKt.Color(2164063484L), ColorKt.Color(4292006610L), ColorKt.Color(4289309097L),
                ColorKt.Color(3014240681L), ColorKt.Color(4279176975L), ColorKt.Color(4294967295L), ColorKt.Color(4278913803L), ColorKt.Color(4279176720L),
                ColorKt.Color(4279505686L), ColorKt.Color(4279900187L), ColorKt.Color(4279899932L), ColorKt.Color(4280360739L), ColorKt.Color(4280689705L),
                ColorKt.Color(3006345521L), ColorKt.Color(4294177779L));
        ScreenRouteFactory colorsDefault = new ScreenRouteFactory(25);
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        // lightProvider is the holder used for the chosen AppColors in both themes, and
        // darkProvider is used for the typography; neither depends on the mode.
        lightProvider = new DynamicProvidableCompositionLocal(policy, colorsDefault);
        ScreenRouteFactory typographyDefault = new ScreenRouteFactory(26);
        darkProvider = new DynamicProvidableCompositionLocal(policy, typographyDefault);
    }

    /**
     * Runs in one of two modes chosen from changed and the composer: a skip path that only calls
     * composer.skipToGroupEnd(), and a full path that builds and provides the theme. Both paths end at the
     * scope step that registers a replay.
     */
    public static final void AppThemeContent(boolean darkTheme, Function2 content, Composer composer, int changed) {
        composer.startRestartGroup(483713026);
        int dirty;
        // The 6 mask covers darkTheme: when both bits are clear, composer.changed is consulted and 4 or
        // 2 is merged in; otherwise changed is used as is.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(darkTheme) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Traced case: changed 0 with h and i both false gives dirty 2, then 2|16 = 18, and 18 &
        // 0x13 = 18, so the body is skipped if composer.getSkipping() is true. If h returns true, 4|16 = 20
        // and 20 & 0x13 = 16, so the body runs. The 32-or-16 bit for content feeds only this test
        // and is not kept in dirty.
        if ((((changed & 0x30) == 0 ? dirty | (composer.changedInstance(content) ? 32 : 16) : dirty) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // Bit 1 of changed together with a false composer.getDefaultsInvalid() leads to composer.skipToGroupEnd() before the
            // theme is built.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // Only the colour scheme depends on darkTheme; the typography built below is identical
            // in both modes.
            AppColors colors = darkTheme ? darkColors : lightColors;
            ProvidedValue colorsValue = lightProvider.provides(colors);
            // This composer.startReplaceGroup and the next composer.endReplaceGroup() bracket the typography build; a
            // second X/q pair brackets the configuration step, and each pair must stay matched.
            composer.startReplaceGroup(759803604);
            FontFamily heroFamily = FontFamilies.appFontFamily(composer);
            FontWeight heroWeight = FontWeight.Companion.getSemiBold();
            // Each style asks FontFamilies.appFontFamily for its own family, twenty-three calls
            // per full run. Styles vary mainly in weight and in the second, fifth and seventh
            // arguments, for example 44 and 52 here against 10 and 14 for captionSmall.
            TextStyle hero = JavaCompose.textStyle(TextUnitKt.getSp(44), heroWeight, heroFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(52));
            FontFamily heroMediumFamily = FontFamilies.appFontFamily(composer);
            TextStyle heroMedium = JavaCompose.textStyle(TextUnitKt.getSp(36), heroWeight, heroMediumFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(44));
            FontFamily heroSmallFamily = FontFamilies.appFontFamily(composer);
            TextStyle heroSmall = JavaCompose.textStyle(TextUnitKt.getSp(28), heroWeight, heroSmallFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(36));
            FontFamily heroSmallerFamily = FontFamilies.appFontFamily(composer);
            FontWeight titleWeight = FontWeight.Companion.getBold();
            TextStyle heroSmaller = JavaCompose.textStyle(TextUnitKt.getSp(24), titleWeight, heroSmallerFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(32));
            FontFamily heroSmallestFamily = FontFamilies.appFontFamily(composer);
            TextStyle heroSmallest = JavaCompose.textStyle(TextUnitKt.getSp(24), heroWeight, heroSmallestFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(32));
            FontFamily displayLargeFamily = FontFamilies.appFontFamily(composer);
            FontWeight accentWeight = FontWeight.Companion.getMedium();
            TextStyle displayLarge = JavaCompose.textStyle(TextUnitKt.getSp(24), accentWeight, displayLargeFamily, TextUnitKt.getSp(-0.5), TextUnitKt.getSp(32));
            FontFamily displayMediumFamily = FontFamilies.appFontFamily(composer);
            TextStyle displayMedium = JavaCompose.textStyle(TextUnitKt.getSp(22), titleWeight, displayMediumFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(32));
            FontFamily displaySmallFamily = FontFamilies.appFontFamily(composer);
            TextStyle displaySmall = JavaCompose.textStyle(TextUnitKt.getSp(22), accentWeight, displaySmallFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(32));
            FontFamily headlineLargeFamily = FontFamilies.appFontFamily(composer);
            TextStyle headlineLarge = JavaCompose.textStyle(TextUnitKt.getSp(18), titleWeight, headlineLargeFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(28));
            FontFamily headlineMediumFamily = FontFamilies.appFontFamily(composer);
            TextStyle headlineMedium = JavaCompose.textStyle(TextUnitKt.getSp(16), titleWeight, headlineMediumFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(24));
            FontFamily headlineSmallFamily = FontFamilies.appFontFamily(composer);
            TextStyle headlineSmall = JavaCompose.textStyle(TextUnitKt.getSp(14), titleWeight, headlineSmallFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(20));
            FontFamily titleLargeFamily = FontFamilies.appFontFamily(composer);
            TextStyle titleLarge = JavaCompose.textStyle(TextUnitKt.getSp(12), titleWeight, titleLargeFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(16));
            FontFamily titleMediumFamily = FontFamilies.appFontFamily(composer);
            TextStyle titleMedium = JavaCompose.textStyle(TextUnitKt.getSp(10), titleWeight, titleMediumFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(18));
            FontFamily titleSmallFamily = FontFamilies.appFontFamily(composer);
            FontWeight bodyWeight = FontWeight.Companion.getNormal();
            TextStyle titleSmall = JavaCompose.textStyle(TextUnitKt.getSp(18), bodyWeight, titleSmallFamily, TextUnitKt.getSp(-0.15), TextUnitKt.getSp(28));
            FontFamily bodyLargeFamily = FontFamilies.appFontFamily(composer);
            TextStyle bodyLarge = JavaCompose.textStyle(TextUnitKt.getSp(16), bodyWeight, bodyLargeFamily, TextUnitKt.getSp(-0.15), TextUnitKt.getSp(24));
            FontFamily bodyMediumFamily = FontFamilies.appFontFamily(composer);
            TextStyle bodyMedium = JavaCompose.textStyle(TextUnitKt.getSp(14), bodyWeight, bodyMediumFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(20));
            FontFamily bodySmallFamily = FontFamilies.appFontFamily(composer);
            TextStyle bodySmall = JavaCompose.textStyle(TextUnitKt.getSp(12), bodyWeight, bodySmallFamily, TextUnitKt.getSp(-0.15), TextUnitKt.getSp(16));
            FontFamily labelLargeFamily = FontFamilies.appFontFamily(composer);
            TextStyle labelLarge = JavaCompose.textStyle(TextUnitKt.getSp(11), bodyWeight, labelLargeFamily, TextUnitKt.getSp(-0.2), TextUnitKt.getSp(16));
            FontFamily heroLabelFamily = FontFamilies.appFontFamily(composer);
            TextStyle heroLabel = JavaCompose.textStyle(TextUnitKt.getSp(18), heroWeight, heroLabelFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(28));
            FontFamily labelMediumFamily = FontFamilies.appFontFamily(composer);
            TextStyle labelMedium = JavaCompose.textStyle(TextUnitKt.getSp(16), heroWeight, labelMediumFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(24));
            FontFamily labelSmallFamily = FontFamilies.appFontFamily(composer);
            TextStyle labelSmall = JavaCompose.textStyle(TextUnitKt.getSp(14), heroWeight, labelSmallFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(20));
            FontFamily captionLargeFamily = FontFamilies.appFontFamily(composer);
            TextStyle captionLarge = JavaCompose.textStyle(TextUnitKt.getSp(12), heroWeight, captionLargeFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(16));
            FontFamily captionSmallFamily = FontFamilies.appFontFamily(composer);
            TextStyle captionSmall = JavaCompose.textStyle(TextUnitKt.getSp(10), bodyWeight, captionSmallFamily, TextUnitKt.getSp(-0.25), TextUnitKt.getSp(14));
            // All 23 styles are passed positionally in AppTypography's parameter order.
            AppTypography typography = new AppTypography(hero, heroMedium, heroSmall, heroSmaller, heroSmallest,
                    displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall,
                    titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, heroLabel,
                    labelMedium, labelSmall, captionLarge, captionSmall);
            composer.endReplaceGroup();
            ProvidedValue typographyValue = darkProvider.provides(typography);
            Boolean dark = darkTheme;
            composer.startReplaceGroup(2093530686);
            ProvidableCompositionLocal configurationLocal = AndroidCompositionLocals_androidKt.getLocalConfiguration();
            Configuration current = (Configuration) composer.consume(configurationLocal);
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
                    throw new NoWhenBranchMatchedException();
                }
                uiMode = 0x10 | configuration.uiMode & ~0x30;
            }
            configuration.uiMode = uiMode;
            // The colours, typography and configuration go to CompositionLocalProvider in this order; the
            // configuration entry comes from configurationLocal.a applied to the modified copy.
            ProvidedValue[] values = {colorsValue, typographyValue, configurationLocal.provides(configuration)};
            composer.endReplaceGroup();
            // content is never called directly here; it is wrapped in SwitchableLambda with
            // argument 1 and passed through rememberComposableLambda under a fixed key before reaching CompositionLocalProvider with
            // flag 56.
            CompositionLocalKt.CompositionLocalProvider(values, (Function2) ComposableLambdaKt.rememberComposableLambda(-721439550, true, new SwitchableLambda(content, 1), composer, 54), composer, 56);
        }
        // Runs after both the skip and full paths; when composer.endRestartGroup() returns null, no replay is
        // registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Keeps the original changed value rather than dirty, so a replay starts from the same
            // incoming flags.
            scope.updateScope(new ThemeContentFunction(darkTheme, content, changed));
        }
    }
}
