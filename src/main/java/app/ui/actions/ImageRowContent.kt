package app.ui.actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.chat2.ActionCallback
import app.elbevan.edit.ElbeVanEditState
import app.imageedit.ImageEditViewModel
import compose.ActivityLauncher

/**
 * Image edit's row of picked photos (kind 2): ActionCallback's row, each photo with its remove button
 * (ListItemContent kind 1), then, while fewer than five are picked, the add-image tile (PreviewContentLambda 1).
 */
class ImageRowContent(
    private val uiState: State<ElbeVanEditState>,
    private val viewModel: ImageEditViewModel,
    private val imagePicker: ActivityLauncher,
    private val kind: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        ActionCallback(uiState, viewModel, imagePicker, kind)(scope)
    }
}
