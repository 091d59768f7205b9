package app.navigation

import androidx.navigation.NavHostController

/** The content of the home (kind 0) or editor (kind 1) destination of ScreenLambda's nav graph. */
class RouteContent(val navController: NavHostController, val first: Any?, val second: Any?, val kind: Int)
