/*
 * Wraps the controller's loadSettings extension as a callable suspend object.
 */
package app.home

import app.core.ManagerController
import app.core.loadSettings

internal class SettingsLoader(
    private val repository: ManagerController
) {
    suspend operator fun invoke() = repository.loadSettings()
}
