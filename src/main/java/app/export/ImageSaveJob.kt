/*
 * Runs one image save for a given format: it may send a Started event, marks the shared state as
 * processing, then decodes, prepares and caches the image and passes it to the format's use case.
 * Success records the save and publishes the result as outputUri; any other exception becomes
 * errorMessage plus a failure event. All state writes are compareAndSet retry loops.
 */
package app.export

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.imaging.ImageFileUtils
import app.model.ImageFormat
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

class ImageSaveJob(
    private val viewModel: EditorViewModel,
    private val format: ImageFormat,
    private val context: Context,
    private val uri: Uri,
    private val bitmap: Bitmap?,
    continuation: Continuation<*>?
) : EditorJob() {
    override suspend fun run() {
        val config = viewModel.appConfig()
        val saveBypassed = if (viewModel.preferencesStore.shouldSkipSave()) true else false

        // The start event depends on a per-format config flag and is skipped when saving is bypassed
        if (!saveBypassed && !viewModel.featureFlags.isEnabled()) {
            // The event is also skipped whenever featureFlags.isEnabled() returns true.
            val shouldEmitStarted = when (format) {
                ImageFormat.ENHANCED -> config.showInterstitialOnEnhance
                ImageFormat.COLORIZED -> config.showInterstitialOnColorize
                ImageFormat.VECTORIZED -> config.showInterstitialOnChangeBackground
                ImageFormat.UPSCALED -> config.showInterstitialOnRemoveBackground
                // CHANGE_BG saves go to ChangeBackgroundJob and never reach this job.
                ImageFormat.CHANGE_BG -> false
            }
            if (shouldEmitStarted) {
                viewModel.eventChannel.send(ExportEvent.Started)
            }
        }

        // Retry until the state update is applied atomically
        val stateHolder = viewModel.stateFlowSource
        while (true) {
            val current = stateHolder.value
            // Clears a leftover errorMessage from an earlier run while this one is processing.
            val updated = current.copy(isProcessing = true, errorMessage = null)
            if (stateHolder.compareAndSet(current, updated)) break
        }

        try {
            val decoded = ImageFileUtils.loadBitmap(context, uri)
            val resized = ImageFileUtils.prepare(decoded)
            val inputPath = ImageFileUtils.writeToCache(context, resized)

            // VECTORIZED uses the original uri and the constructor bitmap instead of the cached
            // inputPath.
            val result = when (format) {
                ImageFormat.ENHANCED -> viewModel.segmentUseCase.downloadEnhanced(inputPath)
                ImageFormat.VECTORIZED -> viewModel.imageUseCase.changeBackground(uri, bitmap)
                ImageFormat.UPSCALED -> viewModel.saveUseCase(inputPath)
                ImageFormat.COLORIZED -> viewModel.uploadUseCase.downloadColorized(inputPath)
                ImageFormat.CHANGE_BG -> throw IllegalArgumentException("CHANGE_BG is saved by ChangeBackgroundJob")
            }

            val shouldNotify = viewModel.loadUseCase.shouldSave()
            if (shouldNotify) {
                // Runs only when loadUseCase.shouldSave() returns true.
                viewModel.exportUseCase.saveStep(3)
            }

            viewModel.preferencesStore.markSaved()
            EditorViewModel.trackGenerationEvent(viewModel, format.name, "Successful", null, 0)

            while (true) {
                val current = stateHolder.value
                val updated = current.copy(isProcessing = false, outputUri = Uri.fromFile(result), errorMessage = null)
                if (stateHolder.compareAndSet(current, updated)) break
            }
        } catch (e: CancellationException) {
            // Catching CancellationException first keeps cancellation propagating; the Exception
            // branch below would otherwise catch it.
            throw e
        } catch (e: Exception) {
            while (true) {
                val current = viewModel.stateFlowSource.value
                // If the exception has no message, this fixed fallback text is stored.
                val updated = current.copy(isProcessing = false, errorMessage = e.message ?: "An error occurred")
                if (viewModel.stateFlowSource.compareAndSet(current, updated)) {
                    // Inside the successful branch, so the failure is tracked once per error, not
                    // once per retry.
                    EditorViewModel.trackGenerationEvent(viewModel, format.name, "Failure", e.message, 0)
                    break
                }
            }
        }
    }
}
