package app.imagegen2

/**
 * Immutable style entry; equality and copy come from the data class.
 */
data class Style(
    val name: String,
    val imageResId: Int,
    val isPremium: Boolean
)
