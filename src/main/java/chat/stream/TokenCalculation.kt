package chat.stream

import kotlinx.serialization.Serializable

/**
 * What one answer cost in tokens, per kind; a count missing from the server's reply stays 0.
 */
@Serializable(with = TokenCalculationSerializer::class)
data class TokenCalculation(
    val image: Int = 0,
    val speech: Int = 0,
    val video: Int = 0,
    val elbeVan: Int = 0,
)
