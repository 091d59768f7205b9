package ai.image

/**
 * Minimal state holder for the text-to-image UI.
 */
data class ImageGenerationState(
    val aspectRatios: Map<*, *>,
    val styles: Map<*, *>,
    val canGenerate: Boolean,
    val isPremium: Boolean,
    val isLoading: Boolean,
    val hasError: Boolean,
    val errorMessage: String,
    val promptHints: List<String>
) {
    /**
     * Log output labels this state TextImageState, not ImageGenerationState.
     */
    override fun toString(): String =
        "TextImageState(aspectRatios=$aspectRatios, styles=$styles, canGenerate=$canGenerate, isPremium=$isPremium" +
            ", isLoading=$isLoading, hasError=$hasError, errorMessage=$errorMessage, promptHints=$promptHints)"
}
