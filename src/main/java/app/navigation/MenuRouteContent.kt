package app.navigation

import androidx.navigation.NavHostController

/** The content of the menu destination of ScreenLambda's nav graph. */
class MenuRouteContent(val navController: NavHostController, val kind: Int)
