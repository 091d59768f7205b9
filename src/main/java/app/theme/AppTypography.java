/*
 * Groups the text styles built by AppTheme into one object of seventeen public final TextStyle fields.
 * An instance is created on each full AppThemeContent run and passed to darkProvider.a.
 */
package app.theme;

import androidx.compose.ui.text.TextStyle;

public final class AppTypography {
    /**
     * Fields run display, headline, title, body, label, caption; nothing here checks sizes, so
     * each field holds whatever style its argument position received.
     */
    public final TextStyle displayLarge;
    public final TextStyle displayMedium;
    public final TextStyle displaySmall;
    public final TextStyle headlineLarge;
    public final TextStyle headlineMedium;
    public final TextStyle headlineSmall;
    public final TextStyle titleLarge;
    public final TextStyle titleMedium;
    public final TextStyle titleSmall;
    public final TextStyle bodyLarge;
    public final TextStyle bodyMedium;
    public final TextStyle bodySmall;
    public final TextStyle labelLarge;
    public final TextStyle labelMedium;
    public final TextStyle labelSmall;
    public final TextStyle captionLarge;
    public final TextStyle captionSmall;

    // The hero styles and heroLabel are accepted but not stored.
    public AppTypography(TextStyle hero, TextStyle heroMedium, TextStyle heroSmall, TextStyle heroSmaller, TextStyle heroSmallest, TextStyle displayLarge, TextStyle displayMedium, TextStyle displaySmall, TextStyle headlineLarge, TextStyle headlineMedium, TextStyle headlineSmall, TextStyle titleLarge, TextStyle titleMedium, TextStyle titleSmall, TextStyle bodyLarge, TextStyle bodyMedium, TextStyle bodySmall, TextStyle labelLarge, TextStyle heroLabel, TextStyle labelMedium, TextStyle labelSmall, TextStyle captionLarge, TextStyle captionSmall) {
        // All parameters are TextStyle and positional, so a swapped argument compiles and silently moves
        // a style; heroLabel sits between labelLarge and labelMedium in the list and is easy to
        // miscount.
        this.displayLarge = displayLarge;
        this.displayMedium = displayMedium;
        this.displaySmall = displaySmall;
        this.headlineLarge = headlineLarge;
        this.headlineMedium = headlineMedium;
        this.headlineSmall = headlineSmall;
        this.titleLarge = titleLarge;
        this.titleMedium = titleMedium;
        this.titleSmall = titleSmall;
        this.bodyLarge = bodyLarge;
        this.bodyMedium = bodyMedium;
        this.bodySmall = bodySmall;
        this.labelLarge = labelLarge;
        this.labelMedium = labelMedium;
        this.labelSmall = labelSmall;
        this.captionLarge = captionLarge;
        this.captionSmall = captionSmall;
    }
}
