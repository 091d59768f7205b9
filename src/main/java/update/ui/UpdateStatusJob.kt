/*
 * Copies the downloading and installing flags of an UpdateStatus event into the view model's state
 * flows.
 */
package update.ui

internal class UpdateStatusJob(
  private val viewModel: UpdateViewModel,
  private val update: UpdateStatus,
) {
  fun run() {
    val status = update.status
    viewModel.downloadingState.value = status.isDownloading
    viewModel.installingState.value = status.isInstalling
  }
}
