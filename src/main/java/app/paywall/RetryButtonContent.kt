package app.paywall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.settings.ComposerCalls
import app.theme.FontFamilies

object RetryButtonContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // nothing changed and the composer may skip: keep the previous content
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Draws the "Retry" label at size 14 in the app's font (the platform default; the
            // font resource the code names is not in the tree).
            val fontFamily = FontFamilies.appFontFamily(composer)
            ComposerCalls.run(composer) {
                Text(
                    "Retry",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = fontFamily,
                )
            }
        }
    }
}
