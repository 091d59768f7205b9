/*
 * Draws a full-width column of two texts, a title in the theme's titleLarge style over a summary
 * in bodyMedium, both looked up from string resource ids.
 */
package header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The settings screen's header: a title and a summary, both string resources the screen hands in. */
object SettingsHeader {
    @Composable
    fun render(modifier: Modifier?, titleRes: Int, summaryRes: Int, styleFlags: Int, hideFirstRow: Boolean) {
        // Padding follows fillMaxWidth, so the 8 dp is added above the title and below the summary
        // inside the full width.
        Column((modifier ?: Modifier).fillMaxWidth().padding(vertical = 8.dp)) {
            Text(stringResource(titleRes), style = MaterialTheme.typography.titleLarge)
            Text(stringResource(summaryRes), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
