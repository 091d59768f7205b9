/*
 * Holds an immutable snapshot of the text-to-image screen: the aspect ratio and style options,
 * generation permission, premium status, loading and error flags, and prompt hints.
 */
package ai.image

import app.entities.ImageSize
import app.entities.Style

/**
 * Minimal state holder for the text-to-image UI.
 */
data class ImageGenerationState(
    val aspectRatios: Map<String, ImageSize>,
    val styles: Map<String, Style>,
    val canGenerate: Boolean,
    val isPremium: Boolean,
    val isLoading: Boolean,
    val hasError: Boolean,
    val errorMessage: String,
    val promptHints: List<String>
) {
    /**
     * Every property is listed in declaration order.
     */
    override fun toString(): String =
        "TextImageState(aspectRatios=$aspectRatios, styles=$styles, canGenerate=$canGenerate, isPremium=$isPremium" +
            ", isLoading=$isLoading, hasError=$hasError, errorMessage=$errorMessage, promptHints=$promptHints)"
}
