/*
 * Handles an UpdateApp event by requesting an update through the event's activity launcher.
 */
package update.ui

internal class UpdateActionJob(
  private val viewModel: UpdateViewModel,
  private val action: UpdateApp,
) {
  suspend fun run() {
    viewModel.settings.requestUpdate(action.launcher)
  }
}
