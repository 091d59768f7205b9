package app.chat2

import androidx.compose.runtime.MutableState

/** The report dialog's submit: sends the report of the chosen reason, then closes the dialog. */
class ClickAction(
    private val onSubmit: () -> Unit,
    private val onCancel: () -> Unit,
    private val selectedOption: MutableState<String?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onSubmit()
        onCancel()
    }
}
