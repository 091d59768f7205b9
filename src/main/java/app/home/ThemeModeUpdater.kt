/*
 * Writes the DARK or LIGHT theme mode to the controller, chosen by the isDark flag given at
 * construction.
 */
package app.home

import app.core.setThemeMode
import app.main.ThemeMode

internal class ThemeModeUpdater(
    private val viewModel: HomeViewModel,
    private val isDark: Boolean
) {
    suspend operator fun invoke() {

        viewModel.repository.setThemeMode(
            if (isDark) ThemeMode.DARK else ThemeMode.LIGHT
        )
    }
}
