package app.update

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

/** Passes each install status the update manager reports on to the checker's installStatus. */
class UpdateListener(private val checker: AppUpdateChecker) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        checker.installStatus.value = state.installStatus()
    }
}
