package app.textimage

import kotlinx.serialization.Serializable

/** The History destination of the navigation graph (NavGraphBuilderAction). */
@Serializable
object History
