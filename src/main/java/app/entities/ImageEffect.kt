/*
 * Image effect record: identifiers, prompt, thumbnail, supported image count and premium flag.
 */
package app.entities

import kotlinx.serialization.Serializable

@Serializable(with = ImageEffectSerializer::class)
data class ImageEffect(
    val id: String,
    val name: String,
    val prompt: String,
    val thumb: String,
    val imagesSupported: Int,
    val isPremium: Boolean
)
