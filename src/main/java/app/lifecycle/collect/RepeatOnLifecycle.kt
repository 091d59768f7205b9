package app.lifecycle.collect

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] into the produced state each time [lifecycle] reaches at least [minState].
 *
 * @param minState [Lifecycle.State] in which the collection must run.
 * @param context [CoroutineContext] to collect in.
 */
fun <T> repeatOnLifecycleCollector(
    lifecycle: Lifecycle,
    minState: Lifecycle.State,
    context: CoroutineContext,
    flow: Flow<T>
): suspend ProduceStateScope<T>.() -> Unit = {
    lifecycle.repeatOnLifecycle(minState, repeatOnLifecycleBlock(context, flow, this))
}
