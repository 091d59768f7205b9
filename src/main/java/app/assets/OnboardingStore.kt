package app.assets

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.first

/** Where the onboarding state lives: the "onboarding_completed" flag of the preference store. */
class OnboardingStore(val dataStore: DataStore<Preferences>) {
    /** Whether onboarding was completed; false until it is stored. */
    suspend fun readFlag(): Boolean = dataStore.data.first()[ONBOARDING_COMPLETED] ?: false

    companion object {
        val ONBOARDING_COMPLETED = booleanPreferencesKey("onboarding_completed")
    }
}
