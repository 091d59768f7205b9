/*
 * Serializable destination naming one effect by id, serialized as AiImageEffect.
 */
package app.textimage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("AiImageEffect")
data class AiImageEffect(
    val effectId: String,
)
