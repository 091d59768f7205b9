package app.imagegen2

import ai.image.ImageGenerationState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Builds one list item that holds the whole prompt form, passing every state holder through
 * unchanged.
 */
class LazyColumnContent(
    val onGenerate: () -> Unit,
    val viewModel: ExportViewModel,
    errorState: MutableState<ImageGenerationState>,
    val showUpgradeDialog: MutableState<Boolean>,
    val modelName: MutableState<String>,
    val seed: MutableState<String>,
    val imageSize: MutableState<String>
) : (LazyListScope) -> Unit {
    /**
     * Stored under the read-only type; cast back to the writable type when ItemContent is built.
     */
    val errorState: State<ImageGenerationState> = errorState

    override fun invoke(LazyColumn: LazyListScope) {
        val itemContent = ItemContent(
            onGenerate = onGenerate,
            viewModel = viewModel,
            errorState = errorState as MutableState<ImageGenerationState>,
            showUpgradeDialog = showUpgradeDialog,
            modelName = modelName,
            seed = seed,
            imageSize = imageSize
        )
        // The item lambda is wrapped with a fixed key and tracking enabled, so it stays the same
        // across recompositions of the list.
        LazyColumn.item(content = erased(composableLambdaInstance(-635268897, true, itemContent)))
    }
}

// A composable lambda as an item's content. Kotlin's checked cast to a function type would take the
// lambda's arity from its first interface (Function2) and fail; the erased cast keeps Function3.
@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T
