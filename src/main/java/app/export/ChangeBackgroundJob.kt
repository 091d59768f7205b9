package app.export

import android.net.Uri
import app.chat.PermissionCheckerImpl
import app.images.ImageFileUtils
import kotlinx.coroutines.flow.update

suspend fun changeBackgroundJob(appContext: android.content.Context, srcUri: Uri, vm: EditorViewModel) {
    val adConfig   = vm.appConfig()
    if (!vm.preferencesStore.isPremium()) {
        // This cast runs before the try block, so a different featureFlags type throws out of the
        // function without updating state.
        val hasAudioPermission = (vm.featureFlags as PermissionCheckerImpl)
            .permissionSource.hasPermission()
        if (!hasAudioPermission&&adConfig.showLoading) {
            vm.eventChannel.send(LoadingSignal)
        }
    }
    // Clear every result field first so a previous run's output or error is not shown while this
    // one loads.
    vm.stateFlowSource.update { it.copy(isLoading = true, uri = null, errorMessage = null, bitmap = null, resultUri = null, isDone = false, fileName = null) }
    try {
        val bmp     = ImageFileUtils.loadBitmap(appContext, srcUri)
        val outFile = ImageFileUtils.saveBitmapToFile(appContext, ImageFileUtils.normalizeBitmap(bmp))
        val saved   = vm.saveUseCase.saveFile(outFile)
        if (vm.loadUseCase.shouldSave()) vm.exportUseCase(3)
        vm.preferencesStore.recordGeneration()

        trackGenerationEvent(vm, "CHANGE_BG", "Successful", null)

        vm.stateFlowSource.update {
            it.copy(
                isLoading = false,
                errorMessage = null,
                resultUri = Uri.fromFile(saved),
                isDone = true
            )
        }
    } catch (e: Exception) {
        vm.stateFlowSource.update { it.copy(isLoading = false, errorMessage = e.message ?: "An error occurred") }
        trackGenerationEvent(vm, "CHANGE_BG", "Failure", e.message)
    }
}
