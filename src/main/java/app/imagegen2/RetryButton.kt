/*
 * Supplies a button's row content as a singleton function object showing a white, 14.sp, semibold
 * "Retry" label. When the changed bitmask and the composer report no change, it skips and keeps
 * the previous output.
 */
package app.imagegen2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.settings.ComposerCalls

object RetryButton : (RowScope, Composer, Int) -> Unit {
    override fun invoke(buttonScope: RowScope, composer: Composer, i: Int) {
        // Skip when the inputs did not change.
        if ((i and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ComposerCalls.run(composer) {
                Text("Retry", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
