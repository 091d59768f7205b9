package app.subscription

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppColors
import app.theme.AppTypography

// The colour and text roles the paywall's buttons and the prompt sheet read, each an existing
// AppColors / AppTypography field (the theme locals are app.chat.ui.theme's LocalAppColors and
// LocalAppTypography).

private fun color(packed: Long) = Color(packed.toULong())

val AppColors.title: Color get() = color(contentPrimary)
val AppColors.inputText: Color get() = color(contentPrimary)
val AppColors.buttonBackground: Color get() = color(primary)
val AppColors.buttonLabel: Color get() = color(contentFixed)

val AppTypography.bodyText: TextStyle get() = bodyMedium
val AppTypography.buttonText: TextStyle get() = labelLarge
