/*
 * Supplies the row content of two buttons: the shared cancel instance shows Cancel and the submit
 * instance shows Submit, and the private constructor keeps these the only two instances.
 */
package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.settings.ComposerCalls

class ActionButtonContent private constructor(private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    companion object {
        @kotlin.jvm.JvmField
        val cancelButton: ActionButtonContent = ActionButtonContent(0)

        @kotlin.jvm.JvmField
        val submitButton: ActionButtonContent = ActionButtonContent(1)
    }

    /**
     * Skips only when the mask has bit 4 set and bit 0 clear and the composer can skip: a mask of
     * 16 may skip, while 17 or 0 always draws the text again.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: keep the previous content.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> ComposerCalls.run(composer) { Text("Cancel") }
            else -> ComposerCalls.run(composer) { Text("Submit") }
        }
    }
}
