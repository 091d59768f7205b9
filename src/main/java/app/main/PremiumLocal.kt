package app.main

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the user is premium, as the screens under the app's theme read it; false unless provided. */
val themeProvider = staticCompositionLocalOf { false }
