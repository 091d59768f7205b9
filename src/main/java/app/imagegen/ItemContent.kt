/*
 * Draws one of two section headers inside a grid item, chosen by kind, and does not draw at all
 * when the composer says it can skip.
 */
package app.imagegen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.settings.ComposerCalls

/** Grid item that shows a section title followed by an emoji. */
internal class ItemContent(private val kind: Int) : (LazyGridItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        when (kind) {
            // Skips only when the changed bits masked with 0x11 equal 16 and the composer is
            // skipping; otherwise the header is drawn again.
            0 -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                GeneratorScreens.showTitleWithSubtitle("AI Art", "🔥", composer, 54)
            }
            else -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                GeneratorScreens.showTitleWithSubtitle(
                    ComposerCalls.value(composer) { stringResource(2131886459) },
                    "✨",
                    composer,
                    48,
                )
            }
        }
    }

    /**
     * Two shared instances; any kind other than 0 gets the resource-based title.
     */
    companion object {
        @JvmField
        val aiArtTitle = ItemContent(0)

        @JvmField
        val resourceTitle = ItemContent(1)
    }
}
