package chat.models

/**
 * The kind of media a message or attachment carries.
 */
enum class MediaType {
    IMAGE,
    VIDEO,
    AUDIO,
}
