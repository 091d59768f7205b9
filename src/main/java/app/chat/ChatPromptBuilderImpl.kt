/*
 * Turns stored chat history plus the new prompt into a JSON array string of ChatMessage objects.
 * Roles alternate user and assistant, and the array ends with the current user prompt. User turns
 * carry their text as a one-element list of ChatContent, while assistant turns are a plain JSON
 * string.
 */
package app.chat

import chat.stream.ChatContent
import chat.models.ChatHistoryEntry
import chat.stream.ChatMessage
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive

/**
 * Default implementation of [ChatPromptBuilder] that serializes chat history
 * and the latest prompt into a structured JSON request using Kotlinx Serialization.
 */
class ChatPromptBuilderImpl(
    private val model: Json
) : ChatPromptBuilder {

    override fun buildPrompt(
        userId: String,
        currentPrompt: String,
        previous: ArrayList<ChatHistoryEntry>
    ): String {
        // For n history entries the list ends with 2n+1 messages.
        val historyList = mutableListOf<ChatMessage>()

        // Add previous messages
        previous.forEach { entry ->
            val userContent = "userid:$userId, query:${entry.prompt}"
            // Every user turn, past and current, is prefixed with the user id, e.g. "userid:u1,
            // query:hello".
            val userMessage = ChatMessage(
                model.encodeToJsonElement(
                    ListSerializer(ChatContent.serializer()),
                    listOf(ChatContent(userContent))
                ),
                "user"
            )
            // Only the last image of an entry is kept, appended straight after the response with
            // no separator: response "Here" with images [a, b] gives "Hereb".
            val assistantText = if (entry.assistantImages.isEmpty()) {
                entry.response
            } else {
                entry.response + entry.assistantImages.last()
            }
            val assistantMessage = ChatMessage(JsonPrimitive(assistantText), "assistant")
            historyList.addAll(listOf(userMessage, assistantMessage))
        }

        // Add current prompt
        val finalPrompt = "userid:$userId, query:$currentPrompt"
        historyList.add(
            ChatMessage(
                model.encodeToJsonElement(ListSerializer(ChatContent.serializer()), listOf(ChatContent(finalPrompt))),
                "user"
            )
        )

        // Serialize full history
        val historyJson = model.encodeToString(
            ListSerializer(ChatMessage.serializer()),
            historyList
        )

        return historyJson
    }
}
