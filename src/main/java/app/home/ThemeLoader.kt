/*
 * Wraps the controller's loadTheme extension as a callable suspend object.
 */
package app.home

import app.core.ManagerController
import app.core.loadTheme

internal class ThemeLoader(
    private val repository: ManagerController
) {
    suspend operator fun invoke() = repository.loadTheme()
}
