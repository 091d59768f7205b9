package app.chat.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography

// The chat screens' names for the app theme (app.theme.AppTheme): its colours local, its typography
// local and its brand gradient, and the colour and text roles they read, each an existing AppColors /
// AppTypography field.

@Suppress("UNCHECKED_CAST")
val LocalAppColors: ProvidableCompositionLocal<AppColors>
    get() = AppTheme.lightProvider as ProvidableCompositionLocal<AppColors>

@Suppress("UNCHECKED_CAST")
val LocalAppTypography: ProvidableCompositionLocal<AppTypography>
    get() = AppTheme.darkProvider as ProvidableCompositionLocal<AppTypography>

val accentGradient: Brush get() = AppTheme.gradient

private fun color(packed: Long) = Color(packed.toULong())

val AppColors.surface: Color get() = color(surfaceLow)
val AppColors.border: Color get() = color(border1)
val AppColors.inputBorder: Color get() = color(border1)
val AppColors.inputBackground: Color get() = color(surfaceLowest)
val AppColors.textPrimary: Color get() = color(contentPrimary)
val AppColors.textSecondary: Color get() = color(contentSecondary)
val AppColors.iconTint: Color get() = color(contentSecondary)
val AppColors.onAccent: Color get() = color(contentFixed)
val AppColors.recording: Color get() = color(error)
val AppColors.paused: Color get() = color(warning)
val AppColors.textColor: Color get() = color(contentPrimary)
val AppColors.accent: Color get() = color(primary)
val AppColors.surfaceVariant: Color get() = color(surfaceMid)
val AppColors.progressBar: Color get() = color(primary)
val AppColors.progressTrack: Color get() = color(surfaceHigh)
val AppColors.primaryText: Color get() = color(contentPrimary)
val AppColors.secondaryText: Color get() = color(contentSecondary)
val AppColors.sectionTitle: Color get() = color(contentSecondary)
val AppColors.secondaryButton: Color get() = color(surfaceMid)

val AppTypography.body: TextStyle get() = bodyMedium
val AppTypography.caption: TextStyle get() = captionLarge
val AppTypography.label: TextStyle get() = labelLarge
val AppTypography.labelStyle: TextStyle get() = labelMedium
val AppTypography.buttonStyle: TextStyle get() = labelLarge
