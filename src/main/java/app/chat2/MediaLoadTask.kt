package app.chat2

import chat.models.MediaContent
import chat.models.MediaType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Loads an answer's media link into the chat: the URL becomes the media being played/shown, of the
 * type MediaSourceUpdater set from the "type:url" spec. [source] is the spec's model string.
 */
class MediaLoadTask(
    val url: String,
    val viewModel: AudioViewModel,
    val source: String,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Launched as a coroutine body (suspend CoroutineScope.() -> Unit); it finishes without suspending.
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        viewModel.uiState.update { it.copy(currentPlayingMedia = MediaContent(listOf(url), it.mediaType ?: MediaType.IMAGE)) }
        return Unit
    }
}
