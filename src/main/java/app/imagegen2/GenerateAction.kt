package app.imagegen2

import Z.X_2

/**
 * Calls onGenerate only when the model name is not empty. "None" as imageSize means no style.
 */
fun GenerateAction(
    onGenerate: (String, String, Boolean) -> Unit,
    viewModel: ExportViewModel,
    modelName: X_2<String>,
    seed: X_2<String>,
    imageSize: X_2<String>
) {
    val styles = defaultStyles
    if (modelName.value.isNotEmpty()) {
        val fullPrompt = if (imageSize.value != "None") {
            // An unknown style key falls back to the bare seed text, for example "cat" and not
            // "prefix cat suffix".
            viewModel.uiState.value.styles[imageSize.value]?.let { style ->
                "${style.prefix} ${seed.value} ${style.suffix}"
            } ?: seed.value
        } else {
            seed.value
        }

        // The third argument is true whenever a size other than "None" is set, even if no style
        // matched.
        onGenerate(
            fullPrompt,
            modelName.value,
            imageSize.value != "None"
        )
    }
}
