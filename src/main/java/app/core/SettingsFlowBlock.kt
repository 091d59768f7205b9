package app.core

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * Body of SettingsRepository.stateFlow: emits the premium flag with the plan period each time
 * either changes.
 */
class SettingsFlowBlock(val repository: SettingsRepository, val completion: Any?) :
    suspend (FlowCollector<Pair<Boolean, String>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<Boolean, String>>) {
        collector.emitAll(combine(repository.premiumFlow, repository.periodFlow) { premium, period -> premium to period })
    }
}
