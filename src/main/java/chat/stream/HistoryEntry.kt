/*
 * Records one user prompt with its response and optional voice text.
 */
package chat.stream

data class HistoryEntry(
    val userId: String,
    var prompt: String,
    var response: String = "",
    val voiceText: String = ""
)
