package app.model

/** What a save in the photo editor produces. */
enum class ImageFormat { CHANGE_BG, ENHANCED, COLORIZED, VECTORIZED, UPSCALED }
