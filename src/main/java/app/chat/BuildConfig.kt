package app.chat

/**
 * Build settings the chat repository reads: the model id sent with each chat request, and whether
 * the reply is requested as a server-sent event stream.
 */
object BuildConfig {
    const val TOGETHER_MODEL_NAME: String = "meta-llama/Llama-3.3-70B-Instruct-Turbo"

    /** Streaming is on in this build; [append] does not change it. */
    fun sendStreamRequest(append: Boolean): Boolean = true
}
