package app.chat

/** Gets each media link of a streamed chat answer, as "image:", "video:" or "audio:" plus its URL. */
fun interface ChunkHandler {
    operator fun invoke(link: String)
}
