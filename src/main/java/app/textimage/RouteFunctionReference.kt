/*
 * Wraps a NavHostController as a no-argument function that calls popBackStack on it each time it runs.
 */
package app.textimage

import androidx.navigation.NavHostController

class RouteFunctionReference(private val receiver: NavHostController) : Function0<Unit> {
    override fun invoke() {
        receiver.popBackStack()
    }
}
