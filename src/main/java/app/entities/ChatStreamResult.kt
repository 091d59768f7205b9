/*
 * Pairs an updated chat history with its token counts, encoded by ChatStreamResultSerializer.
 */
package app.entities

import chat.models.ChatHistoryEntry
import chat.stream.TokenCalculation
import kotlinx.serialization.Serializable

@Serializable(with = ChatStreamResultSerializer::class)
data class ChatStreamResult(
    val updatedHistory: List<ChatHistoryEntry>,
    val tokens: TokenCalculation
)
