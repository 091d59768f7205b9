/*
 * Sends a request only when modelName is non-empty. If imageSize is not "None" and names a style,
 * the prompt becomes that style's prepend, seed and append joined by spaces; otherwise it is seed
 * alone. The flag passed on is imageSize != "None".
 */
package app.imagegen2

import androidx.compose.runtime.MutableState

fun GenerateAction(
    onGenerate: (String, String, Boolean) -> Unit,
    viewModel: ExportViewModel,
    modelName: MutableState<String>,
    seed: MutableState<String>,
    imageSize: MutableState<String>
) {
    if (modelName.value.isNotEmpty()) {
        val fullPrompt = if (imageSize.value != "None") {
            viewModel.state.value.styles[imageSize.value]?.let { style ->
                "${style.prepend} ${seed.value} ${style.append}"
            } ?: seed.value
        } else {
            seed.value
        }

        onGenerate(
            fullPrompt,
            modelName.value,
            imageSize.value != "None"
        )
    }
}
