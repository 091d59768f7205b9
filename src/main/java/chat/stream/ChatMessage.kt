/*
 * Serializable message pairing a role with raw JSON content, also constructible with arguments
 * swapped.
 */
package chat.stream

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ChatMessage(
    val role: String,
    val content: JsonElement,
) {
    constructor(content: JsonElement, role: String) :
            this(role, content)

    companion object
}
