package app.chat2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

/**
 * One click class for several call sites, picked by kind: 11 is the report dialog's submit (sends
 * the report of the chosen reason, then closes the dialog); the record button of the chat input
 * (built with a context) starts recording when the microphone permission is granted, otherwise
 * asks for it.
 */
class ClickAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    constructor(context: Context, finishActivity: () -> Unit, imageLoader: ManagedActivityResultLauncher<String, Boolean>) :
        this(context, finishActivity, imageLoader, 0)

    /** The report dialog's submit (kind 11). */
    constructor(onSubmit: () -> Unit, onCancel: () -> Unit, selectedOption: MutableState<String?>, kind: Int) :
        this(onSubmit as Any?, onCancel, selectedOption, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 11) {
            (first as () -> Unit)()
            (second as () -> Unit)()
            return
        }
        val context = first as Context
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            (second as () -> Unit)()
        } else {
            (third as ManagedActivityResultLauncher<String, Boolean>).launch(Manifest.permission.RECORD_AUDIO)
        }
    }
}
