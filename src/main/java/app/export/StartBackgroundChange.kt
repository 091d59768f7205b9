package app.export

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.chat.PermissionCheckerImpl
import kotlinx.coroutines.launch

suspend fun startBackgroundChange(appContext: android.content.Context, srcUri: Uri, vm: EditorViewModel) {
    val adConfig  = vm.appConfig()
    val hasAudioPermission = (vm.featureFlags as PermissionCheckerImpl)
        .permissionSource.hasPermission()
    // This returns before launching, so the export task never starts when this signal is sent.
    if (!hasAudioPermission&&adConfig.showFailure) { vm.eventChannel.send(FailureSignal); return }
    val hasBannerPermission = (vm.featureFlags as PermissionCheckerImpl)
        .permissionSource.hasPermission()
    // The reset signal is never sent; the permission result is read but not used.
    if (false&&adConfig.showReset) { vm.eventChannel.send(ResetSignal) }
    // Launched in viewModelScope, the task outlives this call, which returns without waiting for
    // it.
    vm.viewModelScope.launch { prepareExportTask(appContext, srcUri, vm) }
}
