/*
 * Resolves one of four qualified Executor bindings from the container and wraps it as a coroutine
 * dispatcher. kind picks the qualifier class paired with Executor, and the companion holds one
 * shared provider per kind.
 */
package di.dispatch

import M6.w_2
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

/** Component factory that wraps a qualified [Executor] as a coroutine dispatcher; [kind] selects the qualifier. */
class ExecutorProvider(private val kind: Int) : M6.f_2 {
    /**
     * Kinds 0, 1 and 2 each have their own qualifier, and any other value, including negatives,
     * takes the else branch.
     */
    override fun q(container: w_2): Any = when (kind) {
        0 -> container.f<Executor>(M6.u_2(L6.a_2::class.java, Executor::class.java)).asCoroutineDispatcher()
        1 -> container.f<Executor>(M6.u_2(L6.c_2::class.java, Executor::class.java)).asCoroutineDispatcher()
        2 -> container.f<Executor>(M6.u_2(L6.b_2::class.java, Executor::class.java)).asCoroutineDispatcher()
        else -> container.f<Executor>(M6.u_2(L6.d_2::class.java, Executor::class.java)).asCoroutineDispatcher()
    }

    companion object {
        val defaultProvider = ExecutorProvider(0)
        val ioProvider = ExecutorProvider(1)
        val blockingProvider = ExecutorProvider(2)
        /**
         * Kind 3 has no explicit case, so this provider relies on the else branch.
         */
        val mainProvider = ExecutorProvider(3)
    }
}
