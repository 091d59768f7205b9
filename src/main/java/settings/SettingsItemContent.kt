package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import models.ModelOption

/** The models a user can pick from: one on the device, one in the cloud. */
val availableModels: List<ModelOption> = listOf(ModelOption("local"), ModelOption("cloud"))

/**
 * One row of a settings list (ActionCallback kinds 7 and 8). Kind 0: a model of items; a tap makes
 * it the selected one (first) and runs second. Kind 1: a map entry of items, shown as key and
 * value; a tap hands the entry to third.
 */
class SettingsItemContent(
    val items: List<*>,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope, index: Int) {
        val row = Modifier.fillMaxWidth()
        if (kind == 0) {
            val model = items[index] as ModelOption
            val selected = first as MutableState<Any?>
            Text((if (selected.value == model) "✓ " else "") + model.id, row.clickable {
                selected.value = model
                (second as () -> Any?)()
            }.padding(16.dp))
        } else {
            val entry = items[index] as Map.Entry<*, *>
            Text("${entry.key}: ${entry.value}", row.clickable { (third as (Any?) -> Any?)(entry) }.padding(16.dp))
        }
    }
}
