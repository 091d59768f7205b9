package app.lifecycle.collect

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Collects [flow] into the value of [scope]. */
fun <T> lifecycleFlowCollect(
    flow: Flow<T>,
    scope: ProduceStateScope<T>
): suspend CoroutineScope.() -> Unit = {
    flow.collect { scope.value = it }
}
