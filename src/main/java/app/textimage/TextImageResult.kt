/*
 * Serializable navigation destination holding a prompt, aspect ratio and style flag.
 */
package app.textimage

import kotlinx.serialization.Serializable

@Serializable(with = TextImageResultSerializer::class)
data class TextImageResult(
    val prompt: String,
    val aspectRatio: String,
    val styleUsed: Boolean,
)
