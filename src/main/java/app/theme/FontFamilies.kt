package app.theme

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontFamily

/**
 * The family every style of the app theme asks for; the theme names no font file, so it is the platform default.
 * It lives beside the theme rather than in a root package named fonts: Robolectric reads its system fonts from
 * the class-path folder fonts/, which such a package would shadow.
 */
object FontFamilies {
    @JvmStatic
    fun appFontFamily(composer: Composer): FontFamily = FontFamily.Default
}
