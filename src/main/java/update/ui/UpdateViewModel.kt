/*
 * Holds the update flags as state flows and runs update work as coroutines in viewModelScope.
 * Construction starts the startup check job, and each dispatched event starts its own job.
 * fetchUpdateStatus feeds install status changes back in as UpdateStatus events, which close the
 * loop by updating the flags.
 */
package update.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.update.AppUpdateChecker
import app.update.status.AppUpdateStatus
import domain.InstallTracker
import domain.StateSink
import domain.UpdateChecker
import domain.UpdateDownloader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class UpdateViewModel(
  val updateChecker: UpdateChecker,
  val downloader: UpdateDownloader,
  val installTracker: InstallTracker,
  val stateSink: StateSink,
  val settings: AppUpdateChecker) : ViewModel() {
  /**
   * The mutable flows are public so the jobs can write them, while screens read the StateFlow
   * views.
   */
  val checkingState = MutableStateFlow(false)
  val checking: StateFlow<Boolean> = checkingState

  val downloadingState = MutableStateFlow(false)
  val downloading: StateFlow<Boolean> = downloadingState

  val installingState = MutableStateFlow(false)
  val installing: StateFlow<Boolean> = installingState

  init {
    viewModelScope.launch { CheckForUpdateJob(this@UpdateViewModel).run() }
  }

  /**
   * Each event launches a separate coroutine, so jobs for different events may run concurrently.
   */
  fun dispatch(event: UpdateEvent) {
    when (event) {
      is UpdateApp -> viewModelScope.launch { UpdateActionJob(this@UpdateViewModel, event).run() }
      is UpdateStatus -> viewModelScope.launch { UpdateStatusJob(this@UpdateViewModel, event).run() }
    }
  }
}

internal suspend fun UpdateViewModel.fetchUpdateStatus() {
  val availability = settings.getUpdateAvailability()
  // Availability is read once, then every emitted install status is paired with it and dispatched.
  settings.installStatus.collect { installStatus ->
    dispatch(UpdateStatus(AppUpdateStatus.Update(availability, installStatus)))
  }
}
