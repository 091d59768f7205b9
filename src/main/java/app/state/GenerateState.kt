package app.state

import app.entities.ImageSize
import app.entities.Style

/**
 * State of the text-to-image form: the aspect-ratio presets (label to size, shown in map order),
 * the style map (name to prepend/append), the prompt hints, and the load and busy flags.
 */
data class GenerateState(
    val prompts: Map<String, ImageSize> = emptyMap(),
    val styleMap: Map<String, Style> = emptyMap(),
    val isBusy: Boolean = false,
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val error: String = "",
    val transform: List<String> = emptyList(),
)
