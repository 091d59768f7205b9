/*
 * Runs the startup update sequence in order: check, store the download result as the checking
 * flag, track and sink install state, then follow status.
 */
package update.ui

internal class CheckForUpdateJob(
  private val viewModel: UpdateViewModel
) {
  suspend fun run() {
    viewModel.updateChecker()

    val checkingState = viewModel.checkingState
    checkingState.value = viewModel.downloader()

    val installState = viewModel.installTracker()
    viewModel.stateSink(installState)
    viewModel.fetchUpdateStatus()
  }
}
