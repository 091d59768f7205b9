/*
 * Sends a SettingUpdate with the given key and a null value to the manager's data store.
 */
package app.chat

import app.core.ManagerController
import app.core.SettingUpdate

internal class SettingsLoader(private val settings: ManagerController) : LoadSetting {
    suspend fun loadSetting(key: String) {
        F6.b_2.s(settings.manager.dataStore, SettingUpdate(key, null))
    }

    override suspend fun invoke(key: String) = loadSetting(key)
}
