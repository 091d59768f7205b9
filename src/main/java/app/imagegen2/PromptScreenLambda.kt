/*
 * Declares a four-argument function object whose invoke is implemented natively. Loading the
 * companion runs EntryPoint.stub(9) first, and the five constructor values are held as fields.
 */
package app.imagegen2

import kotlin.jvm.internal.Lambda
import np.dcc.protect.EntryPoint

class PromptScreenLambda(
    val invoke: List<*>,
    val copy: Any?,
    val balance: Any?,
    val top: Any?,
    val getBalance: Int
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    external override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any?

    companion object {
        init {
            EntryPoint.stub(9)
        }

        // Data for the native method.
        private val short_: ShortArray = shortArrayOf(1495, 1525, 1506, 1514, 1518, 1522, 1514)
    }
}
