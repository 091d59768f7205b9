// Stand-in for Play Core's in-app update manager (outside service: talks to the Play Store app).
package com.google.android.play.core.appupdate

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.Task
import com.google.android.play.core.install.InstallStateUpdatedListener

interface AppUpdateManager {
    val appUpdateInfo: Task<AppUpdateInfo>

    fun registerListener(listener: InstallStateUpdatedListener)

    fun unregisterListener(listener: InstallStateUpdatedListener)

    fun startUpdateFlowForResult(
        appUpdateInfo: AppUpdateInfo,
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
        options: AppUpdateOptions
    ): Boolean
}
