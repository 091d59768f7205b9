package app.update.status

import com.google.android.play.core.install.model.InstallStatus

/** The update's availability and install status, as the update screen mirrors them. */
sealed class AppUpdateStatus {
    abstract val isDownloading: Boolean
    abstract val isInstalling: Boolean

    data class Update(val availability: Int, val installStatus: Int) : AppUpdateStatus() {
        override val isDownloading: Boolean get() = installStatus == InstallStatus.DOWNLOADING
        override val isInstalling: Boolean get() = installStatus == InstallStatus.INSTALLING
    }

    /** The update could not be fetched; message says why. */
    data class Failed(val message: String) : AppUpdateStatus() {
        override val isDownloading: Boolean get() = false
        override val isInstalling: Boolean get() = false
    }
}
