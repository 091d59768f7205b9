package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** The app theme as a composable: runs AppTheme.AppThemeContent on the composer at hand. */
@Composable
fun ChatTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    AppTheme.AppThemeContent(darkTheme, content as (Composer, Int) -> Unit, currentComposer, 0)
}
