/*
 * AppTheme turns the theme mode into a dark flag, reports that flag through themeProvider, and
 * renders the navigation screen inside ChatTheme. fetchAccountStatus loads the account status and
 * plan period into the analytics store.
 */
package app.main

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.compose.rememberNavController
import analytics.ReportDetails as AnalyticsStore
import app.core.ManagerController
import app.theme.ChatTheme
import app.ui.prompt.PromptComposablesKt

val LocalAppState = staticCompositionLocalOf<Any?> { null }

@Composable
fun AppTheme(
    themeProvider: (Boolean) -> Unit,
    darkTheme: Boolean,
    mode: ThemeMode,
    info: AnalyticsStore
) {
    // SYSTEM follows the device setting, so isDark can change while running; the darkTheme
    // parameter is passed on separately and never compared with it.
    val isDark = when (mode) {
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    // Keyed on isDark, so themeProvider runs once for each new value rather than on every
    // recomposition.
    LaunchedEffect(isDark) {
        themeProvider(isDark)
    }
    val navController = rememberNavController()
    ChatTheme(isDark) {
        PromptComposablesKt.NavigationScreen(navController, null, darkTheme, info, currentComposer, 0)
    }
}

suspend fun fetchAccountStatus(
    manager: ManagerController,
    info: AnalyticsStore
) {
    val (status, period) = manager.manager.loadAccountStatus()
    // The analytics context reports them as user_account_status and user_plan_period.
    info.description = status
    info.imageUrl = period
}
