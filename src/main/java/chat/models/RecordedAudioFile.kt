/*
 * Describes a recorded audio file, with its MIME type defaulting to audio/mp4.
 */
package chat.models

import java.io.File

data class RecordedAudioFile(
    val file: File,
    val mimeType: String = "audio/mp4",
    val duration: Long
)
