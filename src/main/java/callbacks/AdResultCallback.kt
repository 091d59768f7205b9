package callbacks

import ads.rewarded.RewardListener
import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.editor.EditorState
import app.export.EditorViewModel
import app.export.PrepareExportTask
import app.textimage.Purchase
import imagesave.Image
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.UiState
import subscription.ProfileViewModel

/**
 * What the end of a rewarded ad does (the app part of the first commit's MultiRoleAdapter.onAdDismissed).
 * Kind 8 serves the photo editor: its result goes into the gallery through PrepareExportTask, then the
 * paywall opens with the editor_result trigger. Any other kind serves text to image: the generated
 * image is saved (the result's saved flag is set) and the paywall opens with the text2imgresult trigger.
 * Both navigate even when there is nothing to save.
 */
class AdResultCallback(
    private val navController: NavController,
    private val state: State<*>,
    private val viewModel: ViewModel,
    private val context: Context,
    private val kind: Int
) : RewardListener {

    override fun onReward() {}

    override fun onAdDismissed() {
        when (kind) {
            8 -> {
                val result = (state.value as EditorState).imageUri
                if (result != null) {
                    val editor = viewModel as EditorViewModel
                    editor.viewModelScope.launch { PrepareExportTask(context, result, editor).run() }
                }
                navController.navigate(Purchase("editor_result"))
            }
            else -> {
                val url = (state.value as UiState).url
                if (url != null) {
                    val generator = viewModel as ProfileViewModel
                    generator.viewModelScope.launch {
                        if (Image({}, context, url, {})) generator.uiState.update { it.copy(isSaved = true) }
                    }
                }
                navController.navigate(Purchase("text2imgresult"))
            }
        }
    }

    override fun onAdFailedToShow(message: String?) {}
}
