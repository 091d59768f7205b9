/*
 * A Resources predicate that ignores its argument and always returns value.
 */
package app.main

import android.content.res.Resources

class ConstantBooleanFunction(
    val value: Boolean
) : (Resources) -> Boolean {
    override fun invoke(it: Resources): Boolean {
        return value
    }
}
