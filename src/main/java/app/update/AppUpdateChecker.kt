package app.update

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.chat.UpdateVersionProvider
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await
import state.Checking
import state.Failed
import state.UpToDate
import state.UpdateAvailable
import state.UpdateState

/**
 * Checks for app updates via the Google Play in-app update API
 * and publishes the result as [UpdateState].
 */
class AppUpdateChecker(
    context: Context,
    private val updateVersionProvider: UpdateVersionProvider
) {

    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    private val updateListener = UpdateListener(this)

    /**
     * Starts as Checking, so collectors see a pending check before requestUpdate has run.
     */
    private val stateFlow = MutableStateFlow<UpdateState>(Checking)
    val flow: StateFlow<UpdateState> = stateFlow.asStateFlow()

    /** The latest install status UpdateListener received. */
    val installStatus = MutableStateFlow(InstallStatus.UNKNOWN)

    /**
     * Launches update checks and updates the update state based on the classes in [UpdateState].
     */
    suspend fun requestUpdate(activityLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        updateState(Checking)
        // The short pause keeps Checking visible to collectors before the result replaces it.
        delay(500)
        // listens for install state updates
        appUpdateManager.unregisterListener(updateListener)
        appUpdateManager.registerListener(updateListener)
        runCatching {
            val updateInfo = appUpdateManager.appUpdateInfo
                .await()
            val updateAvailable = updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            // The state is set from availability alone, before shouldStartUpdate runs, so
            // shouldStartUpdate may overwrite it with Failed or UpToDate.
            updateState(if (updateAvailable) UpdateAvailable else UpToDate)
            val shouldStartUpdate = shouldStartUpdate(updateInfo)
            // getUpdateAvailability is called again here, so the remote version is read twice per
            // check; a value of -1 reaches defaultOptions unchanged.
            val updateOptions = AppUpdateOptions.defaultOptions(getUpdateAvailability())
            if (updateAvailable && shouldStartUpdate) {
                appUpdateManager.startUpdateFlowForResult(updateInfo, activityLauncher, updateOptions)
            }
        }.onFailure {
            // Any exception from fetching update info or starting the flow ends here, replacing
            // whatever state was set before it.
            updateState(Failed("Something went wrong, update check failed!"))
        }
    }

    /**
     * Maps the version result to an allowed update type: 0 checks FLEXIBLE, 1 checks IMMEDIATE.
     * When the version can't be read, it returns false after setting Failed.
     */
    private suspend fun shouldStartUpdate(updateInfo: AppUpdateInfo): Boolean =
        when (getUpdateAvailability()) {
            -1 -> {
                updateState(Failed("Check for update failed!"))
                false
            }
            0 -> updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            1 -> updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            else -> {
                updateState(UpToDate)
                false
            }
        }

    private fun updateState(updateState: UpdateState) {
        // Retries compareAndSet until the write lands; the new state never depends on the old one.
        while (true) {
            val old = stateFlow.value
            if (stateFlow.compareAndSet(old, updateState)) return
        }
    }

    /**
     * Returns 0 (flexible update) for a remote version code below 38, 1 (immediate update)
     * otherwise, and -1 if the remote version code could not be read.
     */
    internal suspend fun getUpdateAvailability(): Int =
        runCatching {
            // For example, a remote version of 37 gives 0 (flexible) and 38 gives 1 (immediate). A
            // throwing provider gives -1.
            if (updateVersionProvider.invoke() < 38L) 0 else 1
        }.getOrDefault(-1)
}
