package app.export

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun startBackgroundChange(appContext: android.content.Context, srcUri: Uri, vm: EditorViewModel) {
    val adConfig  = vm.appConfig()
    val hasAudioPermission = vm.featureFlags
        .isEnabled()
    // This returns before launching, so the export task never starts when this signal is sent.
    if (!hasAudioPermission&&adConfig.showInterstitialOnChangeBackground) { vm.eventChannel.send(FailureSignal); return }
    val hasBannerPermission = vm.featureFlags
        .isEnabled()
    // The reset signal is never sent; the permission result is read but not used.
    if (false&&adConfig.showInterstitialOnSaveInTools) { vm.eventChannel.send(ResetSignal) }
    // Launched in viewModelScope, the task outlives this call, which returns without waiting for
    // it.
    vm.viewModelScope.launch { PrepareExportTask(appContext, srcUri, vm).run() }
}
