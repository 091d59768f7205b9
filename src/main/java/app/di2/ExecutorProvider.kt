package app.di2

import L6.a_2
import L6.b_2
import L6.c_2
import L6.d_2
import M6.f_2
import M6.u_2
import M6.w_2
import java.util.concurrent.Executor
import wb.G_2

/**
 * Resolves one of four qualified Executor bindings from the container, chosen by kind; any kind
 * other than 0, 1 or 2 falls through to the d_2 binding.
 */
class ExecutorProvider(val kind: Int) : f_2 {
    override fun q(c: w_2): Any? {
        when (kind) {
            0 -> {
                // The lookup key pairs a qualifier class with Executor, so each case must keep its
                // own qualifier or the wrong executor is injected.
                val executor = c.f(u_2(a_2::class.java, Executor::class.java))
                return G_2.p(executor)
            }
            1 -> {
                val executor = c.f(u_2(c_2::class.java, Executor::class.java))
                return G_2.p(executor)
            }
            2 -> {
                val executor = c.f(u_2(b_2::class.java, Executor::class.java))
                return G_2.p(executor)
            }
            else -> {
                val executor = c.f(u_2(d_2::class.java, Executor::class.java))
                return G_2.p(executor)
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
