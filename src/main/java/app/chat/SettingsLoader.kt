/*
 * Sends a SettingUpdate with the given key and a null value to the manager's data store.
 */
package app.chat

import app.core.ManagerController
import app.core.SetUserId as SettingUpdate
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

internal class SettingsLoader(private val settings: ManagerController) : LoadSetting {
    suspend fun loadSetting(key: String) {
        settings.manager.dataStore.edit(SettingUpdate(key, null) as suspend (MutablePreferences) -> Unit)
    }

    override suspend fun invoke(key: String) = loadSetting(key)
}
