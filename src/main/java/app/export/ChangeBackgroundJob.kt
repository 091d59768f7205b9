/*
 * Runs one background-change job on the editor state. It first sends a loading signal when the
 * config asks for one, then clears all earlier results from the state. Next it loads the source
 * image, prepares it, writes it to the cache and saves it. On success it records the generation,
 * tracks the outcome and puts the saved file's uri into resultUri. On failure it stores an error
 * message instead of throwing.
 */
package app.export

import android.net.Uri
import app.imaging.ImageFileUtils
import kotlinx.coroutines.flow.update
import kotlin.coroutines.cancellation.CancellationException

suspend fun changeBackgroundJob(appContext: android.content.Context, srcUri: Uri, vm: EditorViewModel) {
    val adConfig   = vm.appConfig()
    // LoadingSignal goes out only when the user is not premium, isEnabled() returns false and
    // showInterstitialOnRemoveBackground is set.
    if (!vm.preferencesStore.isPremium()) {
        val hasAudioPermission = vm.featureFlags.isEnabled()
        if (!hasAudioPermission&&adConfig.showInterstitialOnRemoveBackground) {
            vm.eventChannel.send(LoadingSignal)
        }
    }
    // Each result field is cleared before the work starts, so a failed run cannot leave an earlier
    // uri, bitmap or resultUri in the state.
    vm.stateFlowSource.update { it.copy(isLoading = true, uri = null, errorMessage = null, bitmap = null, resultUri = null, isDone = false, fileName = null) }
    try {
        val bmp     = ImageFileUtils.loadBitmap(appContext, srcUri)
        val outFile = ImageFileUtils.writeToCache(appContext, ImageFileUtils.prepare(bmp))
        val saved   = vm.saveUseCase(outFile)
        if (vm.loadUseCase.shouldSave()) vm.exportUseCase.saveStep(3)
        vm.preferencesStore.recordGeneration()

        EditorViewModel.trackGenerationEvent(vm, "CHANGE_BG", "Successful", null, 0)

        vm.stateFlowSource.update {
            it.copy(
                isLoading = false,
                errorMessage = null,
                resultUri = Uri.fromFile(saved),
                isDone = true
            )
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working; without this, the generic catch below
        // would record a cancel as a failure.
        throw e
    } catch (e: Exception) {
        // A fixed message stands in when the exception has none, and resultUri stays null from the
        // reset above.
        vm.stateFlowSource.update { it.copy(isLoading = false, errorMessage = e.message ?: "An error occurred") }
        EditorViewModel.trackGenerationEvent(vm, "CHANGE_BG", "Failure", e.message, 0)
    }
}
