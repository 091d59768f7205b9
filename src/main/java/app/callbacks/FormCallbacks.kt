package app.callbacks

import androidx.compose.runtime.MutableState

/** The upgrade dialog's Upgrade: the dialog closes and the upgrade (the paywall) opens. */
class CallbackAction(private val onUpgrade: () -> Unit, private val showDialog: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        onUpgrade()
    }
}

/** A form field's send, which the text-to-image form does not use (its Generate button sends): does nothing. */
class IndexedAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/** A form's value setter: the prompt's text (kind 13) or the picked aspect ratio (kind 14) into its state. */
class StateSetter(private val state: MutableState<String>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value as String
    }
}
