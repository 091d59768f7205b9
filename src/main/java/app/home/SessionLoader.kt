/*
 * Wraps the controller's loadSession extension as a callable suspend object.
 */
package app.home

import app.core.ManagerController
import app.core.loadSession

internal class SessionLoader(
    private val repository: ManagerController
) {
    suspend operator fun invoke() = repository.loadSession()
}
