/*
 * Immutable message record: each construction without explicit values draws a new random UUID id
 * and the current epoch-millisecond timestamp, while copy() keeps both.
 */
package chat.models

import java.util.UUID

data class ChatMsg(
    val id: String = UUID.randomUUID().toString(),
    val text: String,
    val mediaContent: MediaContent? = null,
    val voiceMessage: MediaContent? = null,
    val isUser: Boolean = false,
    val timestamp: Long = System.currentTimeMillis(),
    val isLiked: Boolean = false,
    val isDisliked: Boolean = false,
    val groupId: String? = null,
    val showActions: Boolean = false
)
