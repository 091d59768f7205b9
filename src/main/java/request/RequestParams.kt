package request

import chat.models.RecordedAudioFile
import java.io.File

/**
 * One chat request: who sends it, the prompt with its nano flag, the picked files and recorded
 * audio, and the call's mode and message (kept with the streamed reply).
 */
class RequestParams(
    val userId: String,
    val prompt: String,
    val nano: String,
    val files: List<File>,
    val audio: RecordedAudioFile?,
    val mode: String,
    val message: String,
)
