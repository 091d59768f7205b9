package app.imageedit

import app.elbevan.edit.UpdateAspectRatio
import app.elbevan.edit.UpdatePrompt

// kind 0 forwards a prompt change, any other kind forwards a section selection
class ImageEditActionLambda(
    val viewModel: ImageEditViewModel,
    val kind: Int,
) : (String) -> Unit {
    /**
     * Only 0 is matched exactly, so any unexpected kind falls through to a section selection
     * rather than failing.
     */
    override fun invoke(value: String) {
        when (kind) {
            0 -> viewModel.onEvent(UpdatePrompt(value))
            else -> viewModel.onEvent(UpdateAspectRatio(value))
        }
    }
}
