package app.chat2

import chat.stream.TokenCalculation

/** Gets the whole reply and what it cost in tokens when the stream finishes. */
fun interface CompletionCallback {
    fun onComplete(fullText: String, tokenCalculation: TokenCalculation)
}
