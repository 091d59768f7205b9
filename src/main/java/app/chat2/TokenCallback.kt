package app.chat2

/** Gets each piece of text of a streamed chat reply as it arrives. */
fun interface TokenCallback {
    fun onToken(token: String)
}
