package app.di2

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Resolves one of four qualified Executor bindings from the container, chosen by kind; any kind
 * other than 0, 1 or 2 falls through to the UiThread binding.
 */
class ExecutorProvider(val kind: Int) : ComponentFactory<Any?> {
    override fun create(c: ComponentContainer): Any? {
        when (kind) {
            0 -> {
                // The lookup key pairs a qualifier class with Executor, so each case must keep its
                // own qualifier or the wrong executor is injected.
                val executor = c.get(Qualified(Background::class.java, Executor::class.java))
                return executor.asCoroutineDispatcher()
            }
            1 -> {
                val executor = c.get(Qualified(Lightweight::class.java, Executor::class.java))
                return executor.asCoroutineDispatcher()
            }
            2 -> {
                val executor = c.get(Qualified(Blocking::class.java, Executor::class.java))
                return executor.asCoroutineDispatcher()
            }
            else -> {
                val executor = c.get(Qualified(UiThread::class.java, Executor::class.java))
                return executor.asCoroutineDispatcher()
            }
        }
    }

    /**
     * Shared instances, one per kind, so callers never pass a raw integer.
     */
    companion object {
        @JvmField
        val forFirstQualifier = ExecutorProvider(0)

        @JvmField
        val forSecondQualifier = ExecutorProvider(1)

        @JvmField
        val forThirdQualifier = ExecutorProvider(2)

        @JvmField
        val forFourthQualifier = ExecutorProvider(3)
    }
}
