package app.chat2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * The record button of the chat input: starts recording ([finishActivity]) when the microphone
 * permission is granted, otherwise asks for it through [imageLoader].
 */
class ClickAction(
    private val context: Context,
    private val finishActivity: () -> Unit,
    private val imageLoader: ManagedActivityResultLauncher<String, Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            finishActivity()
        } else {
            imageLoader.launch(Manifest.permission.RECORD_AUDIO)
        }
    }
}
