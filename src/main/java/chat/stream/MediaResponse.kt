/*
 * Groups a media string with its token counts and voice text.
 */
package chat.stream

data class MediaResponse(
    val media: String,
    val tokenCalculation: TokenCalculation,
    val voiceText: String
)
