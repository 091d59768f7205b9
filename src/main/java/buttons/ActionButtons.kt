package buttons

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.settings.ComposerCalls

/**
 * The action button of OptionsContent's kind 1, which nothing in the first commit constructs: a
 * button with its text, enabled while enabled and valid.
 */
object ActionButtons {
    @JvmStatic
    fun ActionButton(text: String, onClick: () -> Unit, enabled: Boolean, loading: Boolean, fullWidth: Boolean, valid: Boolean, composer: Composer, changed: Int, defaults: Int) =
        ComposerCalls.run(composer) {
            Button(onClick = onClick, enabled = enabled && valid && !loading) { Text(text) }
        }
}
