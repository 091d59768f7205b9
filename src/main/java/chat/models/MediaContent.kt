/*
 * Pairs a list of media URL strings with one shared media type.
 */
package chat.models

data class MediaContent(
    val urls: List<String>,
    val type: MediaType,
)
