package components

import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.settings.ComposerCalls

/** The sheets' primary button (the plan sheet's continue, the picked image's continue). */
object Buttons {
    /** Full-width by default; while loading it shows a spinner and takes no tap. */
    @JvmStatic
    fun PrimaryButton(changed: Int, defaults: Int, composer: Composer, text: String, modifier: Modifier?, onClick: () -> Unit, loading: Boolean) =
        ComposerCalls.run(composer) {
            Button(onClick = onClick, modifier = modifier ?: Modifier, enabled = !loading) {
                if (loading) CircularProgressIndicator() else Text(text)
            }
        }
}
