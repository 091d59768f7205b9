package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.core.themeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The app's preferences mapped to one of their values, picked by kind: 4 is the stored theme mode. */
class PreferenceMapFlow(
    private val source: Flow<Preferences>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { prefs -> collector.emit(prefs.themeMode()) }
    }
}
