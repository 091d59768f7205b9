package app.chat2

import chat.models.MediaContent
import chat.models.MediaType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Loads an answer's media link into the chat: the URL joins the media of the answer whose id is
 * [source], as the type MediaSourceUpdater set from the "type:url" spec.
 */
class MediaLoadTask(
    val url: String,
    val viewModel: AudioViewModel,
    val source: String,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Launched as a coroutine body (suspend CoroutineScope.() -> Unit); it finishes without suspending.
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        viewModel.uiState.update { state ->
            val type = state.mediaType ?: MediaType.IMAGE
            state.copy(messages = state.messages.map {
                if (it.id == source) it.copy(mediaContent = MediaContent(it.mediaContent?.urls.orEmpty() + url, type)) else it
            })
        }
        return Unit
    }
}
