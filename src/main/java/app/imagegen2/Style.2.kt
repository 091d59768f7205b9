package app.imagegen2

/**
 * imageResId is -1 for a style with no preview drawable, as with "None".
 */
data class Style(
    val name: String,
    val imageResId: Int,
    val isPremium: Boolean
)
