package request

import chat.models.RecordedAudioFile
import java.io.File

/**
 * One chat request: who sends it, the prompt with its nano (image-edit) flag, the picked files and
 * the recorded audio.
 */
class RequestParams(
    val userId: String,
    val prompt: String,
    val nano: String,
    val files: List<File>,
    val audio: RecordedAudioFile?,
)
