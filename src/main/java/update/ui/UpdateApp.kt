package update.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

/**
 * Event to trigger app update.
 *
 * @property launcher Activity launcher used to start update.
 */
internal data class UpdateApp(
  val launcher: ActivityResultLauncher<IntentSenderRequest>,
) : UpdateEvent
