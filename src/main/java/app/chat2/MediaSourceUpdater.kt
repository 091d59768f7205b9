/*
 * Runs as a two-argument callback in one of two modes. Kind 0 sets the view model's media type
 * from a spec and launches MediaLoadTask with the url on the main dispatcher. Any other kind
 * writes the received context element into an array at a shared counter.
 */
package app.chat2

import androidx.lifecycle.viewModelScope
import chat.models.MediaType
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaSourceUpdater(
    val owner: Any,
    val source: Serializable,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // A "type:url" spec; a spec without a type is treated as an image.
            0 -> {
                val mediaSpec = p1 as String
                @Suppress("UNUSED_VARIABLE")
                val model = p2 as String
                // When the check fails, the whole spec becomes the url and the type is image.
                val parts = if (mediaSpec.contains(":") && !mediaSpec.substringAfter(":").startsWith("//")) mediaSpec.split(":", limit = 2) else listOf("image", mediaSpec)
                val type = parts[0]
                val url = parts[1]
                val viewModel = owner as AudioViewModel
                // Anything besides audio or video, including an unknown type, maps to IMAGE.
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    mediaType = if (type == "audio") MediaType.AUDIO
                    else if (type == "video") MediaType.VIDEO
                    else MediaType.IMAGE,
                )
                viewModel.viewModelScope.launch(Dispatchers.Main, block = MediaLoadTask(url, viewModel, source as String) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            // Stores each context element at the next index of the array.
            else -> {
                val element = p2 as CoroutineContext.Element
                // Post-increment writes at the current index and then advances the counter, so
                // successive calls fill slots 0, 1, 2 in turn; more calls than slots throw.
                val i = (source as Ref.IntRef).element++
                @Suppress("UNCHECKED_CAST")
                (owner as Array<CoroutineContext>)[i] = element
                return Unit
            }
        }
    }
}
