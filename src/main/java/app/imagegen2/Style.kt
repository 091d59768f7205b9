package app.imagegen2

/**
 * Immutable style entry; equality and copy come from the data class.
 *
 * imageResId is -1 for a style with no preview drawable, as with "None".
 */
data class Style(
    val name: String,
    val imageResId: Int,
    val isPremium: Boolean
)
