package chat.stream

/**
 * One chat call: its mode and message, and the reply the stream gives it.
 */
class ToolCall(
    val mode: String,
    var message: String,
) {
    var reply: String = ""
}
