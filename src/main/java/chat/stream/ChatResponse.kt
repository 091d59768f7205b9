/*
 * One parsed stream event, as StreamParser passes it to onEvent callbacks.
 */
package chat.stream

data class ChatResponse(
    val content: String,
    val tool: String,
    val finishReason: String,
    val tokenCalculation: TokenCalculation,
    val voiceText: String,
)
