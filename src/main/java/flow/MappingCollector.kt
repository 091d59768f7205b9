package flow

import androidx.datastore.preferences.core.Preferences
import app.core.SettingsRepository
import app.main.ThemeMode
import kotlinx.coroutines.flow.FlowCollector

// Collector of MappedFlow: `kind` picks what is read from each preferences value before it goes on
// (3 the theme mode, 5 the premium flag, 6 the plan period, 7 the remaining generations).
class MappingCollector(val downstream: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val prefs = value as Preferences
        downstream.emit(
            when (kind) {
                3 -> prefs[THEME]?.let { name -> ThemeMode.entries.firstOrNull { it.name == name } } ?: ThemeMode.SYSTEM
                5 -> prefs[SettingsRepository.ACCOUNT_STATUS] == SettingsRepository.PREMIUM
                6 -> prefs[SettingsRepository.PLAN_PERIOD] ?: SettingsRepository.FREE
                else -> prefs[SettingsRepository.REMAINING_GENERATIONS]
            }
        )
    }

    private companion object {
        val THEME = androidx.datastore.preferences.core.stringPreferencesKey("app_theme")
    }
}
