package app.ui.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A screen of two parts, one above the other: top, then bottom. The dark-theme flag is the caller's; the parts read the theme themselves. */
@Composable
fun YScreen(modifier: Modifier, isDarkTheme: Boolean, top: @Composable () -> Unit, bottom: @Composable () -> Unit) {
    Column(modifier) {
        top()
        bottom()
    }
}
