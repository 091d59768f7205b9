/*
 * Serializable record of one prompt, its response and any assistant images.
 */
package chat.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ChatHistoryEntry(
    val prompt: String,
    val response: String,
    val assistantImages: List<String> = emptyList(),
)

val ChatHistoryEntrySerializer: KSerializer<ChatHistoryEntry> = ChatHistoryEntry.serializer()
