package app.main

// The app's theme choice: follow the device, or always light or dark.
enum class ThemeMode {
    SYSTEM,
    LIGHT,
    DARK
}
