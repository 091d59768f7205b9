/*
 * Serializable chat destination holding an optional image URL and a prompt, serialized under the
 * name ImagePreview.
 */
package app.textimage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ImagePreview")
data class Chat(
    val imageUrl: String? = null,
    val prompt: String,
) {
    // Empty chat: no image and an empty prompt
    constructor() : this(null, "")
}
