package app.chat.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import app.entities.AdConfigs

/** Shared dialog and sheet parts of the chat screens. */
object DialogComponents {
    /** The content slot of a bottom sheet that shows nothing of its own. */
    @JvmStatic
    val bottomSheetContent: @Composable () -> Unit = {}

    /** The font scale the app's content reads (ScreenContent provides the main view model's). */
    @JvmStatic
    val LocalFontScale = staticCompositionLocalOf { 1f }

    /** The ad configs from remote config (ScreenContent provides the main view model's). */
    @JvmStatic
    val LocalAdConfig = staticCompositionLocalOf { AdConfigs() }
}
