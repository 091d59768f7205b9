/*
 * Obtains a String by handing the current continuation directly to the CacheStore and casting what
 * comes back.
 */
package app.home

import app.chat.CacheStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class EventDispatcher(
    private val dispatcher: CacheStore
) {

    /**
     * This suspends only if the store returns the suspension marker; otherwise its return value is
     * the result at once.
     */
    suspend fun CoroutineScope.dispatch(): String =
        suspendCoroutineUninterceptedOrReturn<Any?> { dispatcher(it) } as String
}
