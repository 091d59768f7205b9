package app.entities

import kotlinx.serialization.Serializable

/**
 * An aspect ratio as width:height, e.g. AspectRatio(16, 9).
 */
@Serializable(with = AspectRatioSerializer::class)
data class AspectRatio(
    val width: Int,
    val height: Int,
)
