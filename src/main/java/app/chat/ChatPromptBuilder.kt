package app.chat

import chat.models.ChatHistoryEntry

/** Turns the chat history and the current prompt into the prompt text sent to the server. */
interface ChatPromptBuilder {
    fun buildPrompt(userId: String, currentPrompt: String, previous: ArrayList<ChatHistoryEntry>): String
}
