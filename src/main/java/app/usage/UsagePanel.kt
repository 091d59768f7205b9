/*
 * Draws a quota panel in Compose: two text lines and a progress bar from the counts passed in, an
 * upgrade button that appears only for an inactive quota, a settings button and a dark-mode
 * switch. The switch starts from the data store reached through the Koin-injected
 * ManagerController. Each toggle first changes the local switch state, then hands the new Boolean
 * to onThemeChange.
 */
package app.usage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.ManagerController
import app.core.themeMode
import app.main.ThemeMode
import app.settings.ComposerCalls
import com.raven.ai.chat.art.editor.R
import org.koin.compose.koinInject

/**
 * The home drawer's usage panel: generations used of the maximum and those left; a free user gets
 * the upgrade button; the settings button and the dark-mode switch.
 */
object UsagePanel {
    @JvmStatic
    fun Content(
        modifier: Modifier?, isActive: Boolean, current: Int, maximum: Int, remaining: Int,
        onUpgrade: () -> Unit, onSettings: () -> Unit, onThemeChange: (Any?) -> Unit, composer: Composer, changed: Int,
    ) = ComposerCalls.run(composer) {
        // The switch starts from the stored theme mode, as the settings' row does.
        val stored by koinInject<ManagerController>().manager.dataStore.data.collectAsState(null)
        // Keyed on stored, so each new data-store value resets the switch to it. Before the first
        // value arrives, stored is null and the switch shows off.
        var dark by remember(stored) { mutableStateOf(stored?.themeMode() == ThemeMode.DARK) }
        // A null modifier falls back to an empty Modifier.
        Column((modifier ?: Modifier).fillMaxWidth().padding(16.dp), Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.usage_generations, current, maximum))
            // Guards against division by zero: current 3 of maximum 10 gives 0.3, while maximum 0
            // gives 0 rather than NaN.
            LinearProgressIndicator({ if (maximum > 0) current.toFloat() / maximum else 0f }, Modifier.fillMaxWidth())
            Text(stringResource(R.string.usage_left, remaining))
            if (!isActive) Button(onClick = onUpgrade) { Text(stringResource(R.string.settings_premium)) }
            TextButton(onClick = onSettings) { Text(stringResource(R.string.settings_title)) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.settings_dark_mode), Modifier.weight(1f))
                Switch(dark, { dark = it; onThemeChange(it) })
            }
        }
    }
}
