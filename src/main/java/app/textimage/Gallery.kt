package app.textimage

import kotlinx.serialization.Serializable

/** The Gallery destination of the navigation graph (NavGraphBuilderAction). */
@Serializable
object Gallery
