package chat.result

import chat.models.ChatHistoryEntry
import chat.stream.TokenCalculation

/** A finished chat answer: the history with the new turn last, and what the answer cost in tokens. */
class ChatDone(
    val history: List<ChatHistoryEntry>,
    val tokenCalculation: TokenCalculation,
)
