/*
 * Wraps an E_2 as a no-argument function that calls s on it each time it runs.
 */
package app.textimage

import i3.E_2

class RouteFunctionReference(private val receiver: E_2) : Function0<Unit> {
    override fun invoke() {
        receiver.s()
    }
}
