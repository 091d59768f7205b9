/*
 * Fills the view model's mutableState with the screen's data, then keeps following source(). The
 * load awaits the first source value and the results of searchState, filterStore and exportStore,
 * and writes them in one copy that clears the loading and error fields. Any exception instead
 * records hasError and a message built from it.
 */
package app.imagegen2

import kotlinx.coroutines.flow.first

class LoadPromptsContinuation(
    private val viewModel: ExportViewModel
) {
    suspend fun loadPrompts() {
        try {
            var currentState = viewModel.mutableState.value

            // Kết hợp dữ liệu prompts và trạng thái busy để cập nhật state
            val busy = viewModel.source().first()
            val prompts = viewModel.searchState()
            val styleMap = viewModel.filterStore()
            val transform = viewModel.exportStore()
            viewModel.mutableState.value = currentState.copy(
                aspectRatios = prompts,
                styles = styleMap,
                isPremium = busy,
                isLoading = false,
                hasError = false,
                errorMessage = "",
                promptHints = transform
            )
        } catch (e: Exception) {
            // Xử lý lỗi nếu tải dữ liệu thất bại
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                isLoading = false,
                hasError = true,
                errorMessage = "Failed to load data: ${e.message}"
            )
        }
        // Runs after both the success and the failure paths. collect suspends loadPrompts for as
        // long as the flow emits, handing each value to handle.
        viewModel.source().collect {
            viewModel.handle(it)
        }
    }
}
