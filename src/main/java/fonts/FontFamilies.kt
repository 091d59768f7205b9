package fonts

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontFamily

/** The family every style of the app theme asks for; the theme names no font file, so it is the platform default. */
object FontFamilies {
    @JvmStatic
    fun appFontFamily(composer: Composer): FontFamily = FontFamily.Default
}
