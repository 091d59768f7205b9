/*
 * Filters each edit of a text field before it is stored in valueState and its plain text is
 * reported through onValueChange.
 */
package app.chat.ui2

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextChangeHandler(
    private val hasMaxLength: Boolean,
    private val maxLength: Int,
    private val keyboardType: Int,
    private val onValueChange: (String) -> Unit,
    private val valueState: MutableState<TextFieldValue>,
    private val type: Int
) {
    operator fun invoke(it: TextFieldValue) {
        val text = it.annotatedString
        // Input longer than maxLength is dropped entirely, and neither the state nor the callback
        // fires. For example, with maxLength 5, "123456" is ignored and the field keeps its old
        // value.
        if (!hasMaxLength || text.text.length <= maxLength) {
            // for keyboard type 3 only digit-only text is taken over
            val textFieldValue = keyboardType == 3 // KeyboardType.Number
            if (textFieldValue) {
                val valueToSend = if (TextUtils.isDigitsOnly(text.text)) {
                    valueState.value = it
                    text.text
                } else {
                    // A non-digit edit leaves the state unchanged and resends the previous text,
                    // so the callback still fires with the old value.
                    valueState.value.annotatedString.text
                }
                onValueChange(valueToSend)
            } else {
                onValueChange(text.text)
                valueState.value = it
            }
        }
    }
}
