/*
 * Serializable chat content part; the one-argument constructor sets type to "text".
 */
package chat.stream

import kotlinx.serialization.Serializable

@Serializable
data class ChatContent(
    val type: String,
    val text: String,
) {
    constructor(text: String) : this("text", text)

    companion object
}
