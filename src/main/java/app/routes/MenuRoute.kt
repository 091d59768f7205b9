package app.routes

import kotlinx.serialization.Serializable

/** The menu destination of ScreenLambda's nav graph. */
@Serializable
object MenuRoute
