package app.textimage

import kotlinx.serialization.Serializable

/** The AiEffects destination of the navigation graph (NavGraphBuilderAction). */
@Serializable
object AiEffects
