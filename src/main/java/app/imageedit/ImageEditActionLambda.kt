package app.imageedit

import app.imageedit.state.PromptChangedEvent
import app.imageedit.state.SectionSelectedEvent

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
            0 -> viewModel.onEvent(PromptChangedEvent(value))
            else -> viewModel.onEvent(SectionSelectedEvent(value))
        }
    }
}
