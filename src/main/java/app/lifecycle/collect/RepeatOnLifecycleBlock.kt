/*
 * Builds the block that repeatOnLifecycle runs each time it restarts, copying every emitted value
 * into the produced state.
 */
package app.lifecycle.collect

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Collects [flow] into [scope], switching to [context] first unless it is empty.
 */
fun <T> repeatOnLifecycleBlock(
    context: CoroutineContext,
    flow: Flow<T>,
    scope: ProduceStateScope<T>
): suspend CoroutineScope.() -> Unit = {
    if (context == EmptyCoroutineContext) {
        flow.collect { scope.value = it }
    } else {
        // A non-empty context, such as a dispatcher, moves the collection there through
        // lifecycleFlowCollect.
        withContext(context, lifecycleFlowCollect(flow, scope))
    }
}
