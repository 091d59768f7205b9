/*
 * Contract of the chat repository that screens call to send one message and stream its reply back.
 */
package app.chat

import app.chat2.CompletionCallback
import app.chat2.ProgressCallback
import app.chat2.TokenCallback
import chat.models.ChatHistoryEntry
import chat.models.RecordedAudioFile
import okhttp3.MultipartBody

/** The chat repository: sends one chat message with its history and attachments. */
interface MainState {
    /**
     * Tokens and progress arrive through the callbacks while the reply streams, and onComplete is
     * called when the reply finishes; failures come back as a failed Result.
     */
    suspend fun sendChat(
        userId: String,
        prompt: String,
        images: List<MultipartBody.Part>,
        audio: RecordedAudioFile?,
        editImage: Boolean,
        history: ArrayList<ChatHistoryEntry>,
        onToken: TokenCallback,
        onProgress: ProgressCallback,
        onComplete: CompletionCallback
    ): Result<String>
}
