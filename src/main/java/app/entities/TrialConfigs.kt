package app.entities

import kotlinx.serialization.Serializable

/**
 * Which plans offer a free trial; all off unless the remote config says otherwise.
 */
@Serializable(with = TrialConfigsSerializer::class)
data class TrialConfigs(
    val weekly: Boolean = false,
    val monthly: Boolean = false,
    val yearly: Boolean = false,
)
