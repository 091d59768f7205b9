package app.entities

import kotlinx.serialization.Serializable

/**
 * Data class holding a list of background colors.
 * 
 * @property backgroundColors List of colors
 */
@Serializable(with = BackgroundColorsSerializer::class)
data class BackgroundColors(
    val backgroundColors: List<String>
) {
    /**
     * Builds an instance with an empty list for no-argument construction.
     */
    constructor() : this(emptyList())
}
