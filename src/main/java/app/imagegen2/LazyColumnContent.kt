package app.imagegen2

import Z.M0
import Z.X_2
import app.state.GenerateState

/**
 * Builds one list item that holds the whole prompt form, passing every state holder through
 * unchanged.
 */
class LazyColumnContent(
    val onGenerate: () -> Unit,
    val viewModel: ExportViewModel,
    errorState: X_2<GenerateState>,
    val showUpgradeDialog: X_2<Boolean>,
    val modelName: X_2<String>,
    val seed: X_2<String>,
    val imageSize: X_2<String>
) : (G.j_2) -> Unit {
    /**
     * Stored under the read-only type; cast back to the writable type when ItemContent is built.
     */
    val errorState: M0<GenerateState> = errorState

    override fun invoke(LazyColumn: G.j_2) {
        val itemContent = ItemContent(
            onGenerate = onGenerate,
            viewModel = viewModel,
            errorState = errorState as X_2<GenerateState>,
            showUpgradeDialog = showUpgradeDialog,
            modelName = modelName,
            seed = seed,
            imageSize = imageSize
        )
        // The item lambda is wrapped with a fixed key and tracking enabled, so it stays the same
        // across recompositions of the list.
        G.j_2.e(LazyColumn, h0.a_2(-635268897, itemContent, true))
    }
}
