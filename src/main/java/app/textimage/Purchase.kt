/*
 * Serializable purchase destination whose trigger defaults to onboarding, serialized as Purchase.
 */
package app.textimage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Purchase")
data class Purchase(val trigger: String = "onboarding")
