package app.chat

/** Generates an image from a prompt and a size; gives an app.results Success or Failure. */
interface GenerateTextImage {
    suspend operator fun invoke(prompt: String, size: String): Any
}
