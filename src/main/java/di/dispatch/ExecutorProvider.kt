/*
 * Resolves one of four qualified Executor bindings from the container and wraps it as a coroutine
 * dispatcher. kind picks the qualifier class paired with Executor, and the companion holds one
 * shared provider per kind.
 */
package di.dispatch

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

/** Component factory that wraps a qualified [Executor] as a coroutine dispatcher; [kind] selects the qualifier. */
class ExecutorProvider(private val kind: Int) : ComponentFactory<Any> {
    /**
     * Kinds 0, 1 and 2 each have their own qualifier, and any other value, including negatives,
     * takes the else branch.
     */
    override fun create(container: ComponentContainer): Any = when (kind) {
        0 -> container.get<Executor>(Qualified(Background::class.java, Executor::class.java)).asCoroutineDispatcher()
        1 -> container.get<Executor>(Qualified(Lightweight::class.java, Executor::class.java)).asCoroutineDispatcher()
        2 -> container.get<Executor>(Qualified(Blocking::class.java, Executor::class.java)).asCoroutineDispatcher()
        else -> container.get<Executor>(Qualified(UiThread::class.java, Executor::class.java)).asCoroutineDispatcher()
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
