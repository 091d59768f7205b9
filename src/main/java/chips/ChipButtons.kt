package chips

import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Chips of the chat screens. */
object ChipButtons {
    /** A chip with a label (a prompt hint, a category). */
    @JvmStatic
    @Composable
    fun chipButton(label: String, onClick: () -> Unit) {
        AssistChip(onClick = onClick, label = { Text(label) })
    }
}
