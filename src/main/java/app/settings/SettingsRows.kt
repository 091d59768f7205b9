/*
 * Supplies the settings cards' building blocks as stateless composables: each row takes its text,
 * icon and callbacks from the caller and keeps no state. Every function accepts a nullable
 * modifier, falls back to the empty Modifier, and then adds its own width and padding after it.
 * RowIconCache holds icon vectors beside them.
 */
package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The rows of the settings screen's cards. */
object SettingsRows {
    /** A clickable row: icon, title, and a trailing arrow when showArrow. */
    @Composable
    fun IconRow(icon: ImageVector, title: String, onClick: () -> Unit, showArrow: Boolean, tinted: Boolean, modifier: Modifier?) {
        // clickable comes before padding, so the tap target and its ripple cover the 16 dp padding
        // as well as the content.
        Row(
            (modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, null, tint = if (tinted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the title all the width left after the icons, which pushes the
            // arrow to the row's end.
            Text(title, Modifier.weight(1f))
            if (showArrow) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
            }
        }
    }

    /** A row with icon, title and a switch. */
    @Composable
    fun SwitchRow(icon: ImageVector, title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier?) {
        // There is no clickable here, so only the Switch reacts to taps; the vertical padding is 8
        // dp instead of 16.
        Row(
            (modifier ?: Modifier).fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, null)
            Spacer(Modifier.width(12.dp))
            Text(title, Modifier.weight(1f))
            // checked is shown as given; the row holds no state, so the caller must store the
            // value from onCheckedChange or the switch springs back.
            Switch(checked, onCheckedChange)
        }
    }

    /** A section heading between cards. */
    @Composable
    fun SectionTitle(text: String, modifier: Modifier?) {
        Text(text, (modifier ?: Modifier).padding(start = 4.dp, bottom = 8.dp), style = MaterialTheme.typography.titleSmall)
    }

    /** A clickable row of text only. */
    @Composable
    fun TextRow(title: String, onClick: () -> Unit, modifier: Modifier?) {
        // As in IconRow, the padding sits inside the clickable area.
        Text(title, (modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
    }
}

/** The settings rows' icons, built once on first use. */
object RowIconCache {
    @JvmField var language: ImageVector? = null
    @JvmField var darkMode: ImageVector? = null
    @JvmField var share: ImageVector? = null
    @JvmField var description: ImageVector? = null
    @JvmField var security: ImageVector? = null
}
