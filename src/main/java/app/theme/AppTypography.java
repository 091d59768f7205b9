/*
 * Groups the text styles built by AppTheme into one object of seventeen public final G_2 fields.
 * An instance is created on each full AppThemeContent run and passed to darkProvider.a.
 */
package app.theme;

import T0.G_2;

public final class AppTypography {
    /**
     * Fields run display, headline, title, body, label, caption; nothing here checks sizes, so
     * each field holds whatever style its argument position received.
     */
    public final G_2 displayLarge;
    public final G_2 displayMedium;
    public final G_2 displaySmall;
    public final G_2 headlineLarge;
    public final G_2 headlineMedium;
    public final G_2 headlineSmall;
    public final G_2 titleLarge;
    public final G_2 titleMedium;
    public final G_2 titleSmall;
    public final G_2 bodyLarge;
    public final G_2 bodyMedium;
    public final G_2 bodySmall;
    public final G_2 labelLarge;
    public final G_2 labelMedium;
    public final G_2 labelSmall;
    public final G_2 captionLarge;
    public final G_2 captionSmall;

    // The hero styles and heroLabel are accepted but not stored.
    public AppTypography(G_2 hero, G_2 heroMedium, G_2 heroSmall, G_2 heroSmaller, G_2 heroSmallest, G_2 displayLarge, G_2 displayMedium, G_2 displaySmall, G_2 headlineLarge, G_2 headlineMedium, G_2 headlineSmall, G_2 titleLarge, G_2 titleMedium, G_2 titleSmall, G_2 bodyLarge, G_2 bodyMedium, G_2 bodySmall, G_2 labelLarge, G_2 heroLabel, G_2 labelMedium, G_2 labelSmall, G_2 captionLarge, G_2 captionSmall) {
        // All parameters are G_2 and positional, so a swapped argument compiles and silently moves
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
