package app.ui.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** A form's section picker (aspect ratios): one chip per key, the selected one marked; a pick goes to onSelect. */
@Composable
fun SectionSelector(sections: Map<String, *>, selected: String, onSelect: (String) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        sections.keys.forEach { key ->
            FilterChip(selected = key == selected, onClick = { onSelect(key) }, label = { Text(key) })
        }
    }
}
