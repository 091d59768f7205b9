package app.entities

/** An output size in pixels, e.g. ImageSize(1280, 720) for the "16:9" preset. */
data class ImageSize(
    val width: Int,
    val height: Int,
)
