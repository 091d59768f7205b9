package lazylist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A style chip's click: the style it shows is selected. */
class SelectAction(private val kind: Int, private val item: String, private val onSelect: (Any) -> Unit) : () -> Unit {
    override fun invoke() = onSelect(item)
}

/** A section's title row, the whole row toggling the section (when enabled). */
@Composable
fun SectionTitleRow(title: String, onToggle: () -> Unit, enabled: Boolean) {
    Row(Modifier.clickableWithoutIndication(enabled, onToggle).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title)
        Icon(Icons.Filled.KeyboardArrowDown, null)
    }
}
