/*
 * Runs the progress collector only when holder.a is true, giving it a flow built from the sink
 * plus a shared BooleanRef, then throws IllegalStateException if that ref is still false after the
 * collector returns.
 */
package compose

import E1.t_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectProgress(
    progressHolder: f.u_2,
    collectProgress: suspend (progress: Flow<Any?>) -> Unit,
    progressSink: E0.e_2,
) {
    val holder = progressHolder
    if (!holder.a) {
        return
    }
    val called = Ref.BooleanRef()
    collectProgress.invoke(
        zb.u_2(zb.d_2(progressSink.c, true), t_2(called, null, 2))
    )
    if (!called.element) {
        throw IllegalStateException("You must collect the progress flow")
    }
}
