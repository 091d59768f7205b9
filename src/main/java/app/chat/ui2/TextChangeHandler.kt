package app.chat.ui2

import Z.X_2
import android.text.TextUtils

class TextChangeHandler(
    private val hasMaxLength: Boolean,
    private val maxLength: Int,
    private val keyboardType: Int,
    private val onValueChange: (String) -> Unit,
    private val valueState: X_2<Z0.v_2>,
    private val type: Int
) {
    operator fun invoke(it: Z0.v_2) {
        val text = it.a
        // Text longer than maxLength is dropped entirely: neither the state nor the callback is
        // updated.
        if (!hasMaxLength || text.a.length <= maxLength) {
            // for keyboard type 3 only digit-only text is taken over
            val textFieldValue = Z0.n_2.a(keyboardType, 3)
            if (textFieldValue) {
                // Non-digit input leaves the stored value unchanged and resends the previous text
                // instead.
                val valueToSend = if (TextUtils.isDigitsOnly(text.a)) {
                    valueState.value = it
                    text.a
                } else {
                    valueState.value.a.a
                }
                onValueChange(valueToSend)
            } else {
                // Here the callback fires before the state is written.
                onValueChange(text.a)
                valueState.value = it
            }
        }
    }
}
