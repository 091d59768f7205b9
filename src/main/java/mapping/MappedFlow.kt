package mapping

import androidx.datastore.preferences.core.Preferences
import flow.MappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// The settings data mapped by one of the app's merged map{} selectors (see MappingCollector).
class MappedFlow(val upstream: Flow<Preferences>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MappingCollector(collector, kind))
    }
}
