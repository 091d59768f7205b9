package app.ui.sections

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** One chip per section (key to label), the selected key's chip marked; a tap picks its key. */
@Composable
fun SectionSelector(sections: Map<String, String>, selectedKey: String, onSelect: (String) -> Unit) {
    sections.forEach { (key, label) -> FilterChip(key == selectedKey, { onSelect(key) }, { Text(label) }) }
}
