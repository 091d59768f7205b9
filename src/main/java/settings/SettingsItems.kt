package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Rows of the chat's settings list. */
object SettingsItems {
    /** A clickable row with a label. */
    @JvmStatic
    @Composable
    fun settingsItem(label: String, onClick: () -> Unit) {
        Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
    }
}
