package app.chat2

/** Gets the reply text received so far, after each streamed piece. */
fun interface ProgressCallback {
    fun onProgress(fullText: String)
}
