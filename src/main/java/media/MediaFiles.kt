/*
 * Saves a remote file into the device's shared media: saveFile downloads it on the IO dispatcher,
 * insert picks the MediaStore collection, folder and MIME type from the file name and writes the
 * bytes, and the outcome is shown in a toast on the main thread. mediaContent is a restartable
 * Compose entry that forwards the prompt, the recording state and the callbacks to
 * messageInputField and registers itself to rerun on recomposition.
 */
package media

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Saving a chat answer's media (image, video or audio from its URL) into the device's shared storage. */
object MediaFiles {
    /**
     * Downloads [url] and saves it under [fileName] in Pictures, Movies or Music by its type, then
     * tells the user. [withAd] is the caller's request for an ad with the save; the ad is shown by
     * the ads flow (ConsentFormAction), not here.
     */
    @JvmStatic
    fun saveFile(context: Context, url: String?, fileName: String, @Suppress("UNUSED_PARAMETER") withAd: Boolean): Job =
        CoroutineScope(Dispatchers.IO).launch {
            // Any failure here, such as a null or malformed url, a network error, a null insert or
            // a failed write, leaves saved null, so the toast says Save failed. The whole file is
            // read into memory before anything is written.
            val saved = runCatching { insert(context, fileName, URL(url!!).openStream().use { it.readBytes() }) }.getOrNull()
            // A toast is shown from the main thread, so only this step leaves the IO dispatcher.
            withContext(Dispatchers.Main) {
                Toast.makeText(context, if (saved != null) "Saved" else "Save failed", Toast.LENGTH_SHORT).show()
            }
        }

    private fun insert(context: Context, fileName: String, bytes: ByteArray): Uri? {
        // Only the .mp4 and .mp3 endings are matched; every other name, for example photo.png,
        // goes to Images as image/jpeg under Pictures.
        val (collection, dir, mime) = when {
            fileName.endsWith(".mp4") -> Triple(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, "video/mp4")
            fileName.endsWith(".mp3") -> Triple(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MUSIC, "audio/mpeg")
            else -> Triple(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES, "image/jpeg")
        }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            // The RELATIVE_PATH column exists from API 29 on; below that it is left out and no
            // folder is set.
            if (Build.VERSION.SDK_INT >= 29) put(MediaStore.MediaColumns.RELATIVE_PATH, dir)
        }
        // A null from insert means no row was made, and saveFile then reports failure.
        val uri = context.contentResolver.insert(collection, values) ?: return null
        // If the write throws, the row just inserted is deleted so no empty entry stays behind,
        // and the error is rethrown to saveFile's runCatching. A null output stream writes nothing
        // yet still returns the uri.
        runCatching { context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) } }
            .onFailure { context.contentResolver.delete(uri, null, null); throw it }
        return uri
    }

    /** The chat prompt's input bar (BasicTextLayout.promptScreen): the app's message field with its actions. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun mediaContent(
        modifier: androidx.compose.ui.Modifier, prompt: String, imageUris: List<*>, state: chat.models.ChatState, isNano: Boolean,
        onToggleNano: Function0<*>, onPromptChange: Function1<*, *>, onFieldClick: Function0<*>, onSend: Function0<*>,
        isLoading: Boolean, onPickImages: Function0<*>, onRemoveImage: Function1<*, *>, onStop: Function0<*>,
        onRecordStart: Function0<*>, onRecordStop: Function0<*>, onPauseRecording: Function0<*>, onResumeRecording: Function0<*>,
        onCancelRecording: Function0<*>, onAudioPlay: Function1<*, *>, onAudioPause: Function0<*>, onAudioResume: Function0<*>,
        onAudioStop: Function0<*>, onAudioSeek: Function1<*, *>,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // The group key marks this function's slots and stays paired with the endRestartGroup
        // below.
        composer.startRestartGroup(-1210453317)
        app.settings.ComposerCalls.run(composer) {
            // Each image entry is rebuilt by parsing its string form into a Uri; the recording
            // flags, duration and file come from the chat state, playbackState is null, and the
            // edit toggle shows isNano.
            app.chat.ui2.messageInputField(
                modifier = modifier, placeholder = "Ask anything", value = prompt,
                onValueChange = onPromptChange as (String) -> Unit, onClick = { onFieldClick() }, maxChars = 2000,
                imageUris = imageUris.map { android.net.Uri.parse(it.toString()) }, onSend = { onSend() },
                onImageSelect = { onPickImages() }, onImageRemove = { (onRemoveImage as (Any?) -> Any?)(it) },
                showActions = true, isLoading = isLoading, onStopGeneration = { onStop() },
                isRecording = state.isRecording, isRecordingPaused = state.isPaused, recordingDuration = state.recordingDuration,
                recordedAudio = state.recordingFile, playbackState = null, isEditActive = isNano, onEditClick = { onToggleNano() },
                onRecordStart = { onRecordStart() }, onRecordStop = { onRecordStop() }, onPauseRecording = { onPauseRecording() },
                onResumeRecording = { onResumeRecording() }, onCancelRecording = { onCancelRecording() },
                onAudioRemove = { onCancelRecording() }, onAudioPlay = { (onAudioPlay as (Any?) -> Any?)(it) },
                onAudioPause = { onAudioPause() }, onAudioResume = { onAudioResume() }, onAudioStop = { onAudioStop() },
                onAudioSeek = { (onAudioSeek as (Any?) -> Any?)(it) },
            )
        }
        // The registered scope reruns this function with the same arguments when state it read
        // changes; changed or 1 sets the lowest bit, which forces that rerun to recompose.
        composer.endRestartGroup()?.updateScope { c, _ ->
            mediaContent(modifier, prompt, imageUris, state, isNano, onToggleNano, onPromptChange, onFieldClick, onSend, isLoading,
                onPickImages, onRemoveImage, onStop, onRecordStart, onRecordStop, onPauseRecording, onResumeRecording,
                onCancelRecording, onAudioPlay, onAudioPause, onAudioResume, onAudioStop, onAudioSeek, c,
                changed or 1, changed1, default)
        }
    }
}
