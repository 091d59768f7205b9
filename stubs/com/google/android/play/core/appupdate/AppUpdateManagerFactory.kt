// Stand-in for Play Core's AppUpdateManagerFactory (outside service): without the Play Store there is
// never an update, so the manager reports "no update available", allows no update type and starts nothing.
package com.google.android.play.core.appupdate

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.UpdateAvailability

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context): AppUpdateManager = object : AppUpdateManager {
        override val appUpdateInfo: Task<AppUpdateInfo>
            get() = Tasks.forResult(AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE))

        override fun registerListener(listener: InstallStateUpdatedListener) {}

        override fun unregisterListener(listener: InstallStateUpdatedListener) {}

        override fun startUpdateFlowForResult(
            appUpdateInfo: AppUpdateInfo,
            activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
            options: AppUpdateOptions
        ): Boolean = false
    }
}
