/*
 * Implements a grid item's content as a function object, so the tools grid can hand over one
 * instance per tool. invoke ignores the item scope and does its drawing inside ComposerCalls.run
 * with the composer it is given.
 */
package rows

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.imagegen.showAiGeneratorCard
import app.imagegen.showSectionButton
import app.settings.ComposerCalls
import com.raven.ai.chat.art.editor.R

/** A tool of the tools grid by kind: 3 the AI image generator card, 4 enhance, 5 remove background, 1 colorize, 2 change background. */
class ActionRowContent(private val onClick: () -> Unit, private val kind: Int) : (LazyGridItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) = ComposerCalls.run(composer) {
        // Kinds 1, 3, 4 and 5 are matched explicitly, so kind 2 and any unknown value both reach
        // the else branch and show change background.
        when (kind) {
            // Kind 3 is the only kind that gets the generator card instead of a section button,
            // and the card receives only the click handler.
            3 -> showAiGeneratorCard(onClick)
            // Each section button pairs a tool's string resource with that tool's drawable and
            // passes the same click handler.
            4 -> showSectionButton(stringResource(R.string.tool_enhance), R.drawable.ic_tool_enhance, onClick)
            5 -> showSectionButton(stringResource(R.string.tool_remove_bg), R.drawable.ic_tool_remove_bg, onClick)
            1 -> showSectionButton(stringResource(R.string.tool_colorize), R.drawable.ic_tool_colorize, onClick)
            else -> showSectionButton(stringResource(R.string.tool_change_bg), R.drawable.ic_tool_change_bg, onClick)
        }
    }
}
