/*
 * Replaces the controller's session with the given chat config on each call.
 */
package app.chat

import app.config.ChatConfig
import app.core.ManagerController

internal class ConfigUpdater(private val store: ManagerController) : UpdateConfig {
    override suspend fun invoke(config: ChatConfig) {
        store.session = config
    }
}
