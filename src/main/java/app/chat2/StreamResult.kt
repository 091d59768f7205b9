package app.chat2

import chat.stream.TokenCalculation

/** One streamed reply as the chat screen receives it: its text, its token counts and the message id. */
data class StreamResult(val text: String, val tokens: TokenCalculation, val id: String)
