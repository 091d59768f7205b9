/*
 * Composition helpers. getOrCreateState keeps one a_2 per call position through the composer and
 * keeps its block current, releasing the recorded scopes when a block that was already set is
 * replaced.
 */
package app.state

import Z.i0_2
import Z.m
import Z.q_2
import app.state.a_2
import app.state.e_2

@JvmField
val emptyNode = e_2(0, LongArray(0), arrayOf<Any?>())

/**
 * Places the value in a 3-bit slot per index and wraps every 10 indices. For example, index 12
 * shifts by 2*3+1 = 7.
 */
fun Int.bitShift(nodeIndex: Int): Int = this shl (nodeIndex % 10 * 3 + 1)

fun getOrCreateState(
    id: Int,
    object_: Ya.e_2,
    composer: q_2
): a_2 {
    val state = composer.N()
    // A slot equal to m.a gets a new holder, which is stored through h0.
    val result: a_2 = if (state === m.a) {
        val newState = a_2(id, object_, true)
        composer.h0(newState)
        newState
    } else {
        state as a_2
    }
    if (result.c != object_) {
        val newState = result.c == null
        result.c = object_
        // a block replaced after it was first set releases the scopes recorded for it
        if (!newState && result.b) {
            result.d?.let { scope ->
                scope.b?.q(scope, null)
                result.d = null
            }
            result.e?.let { nestedScopes ->
                nestedScopes.forEach { it.b?.q(it, null) }
                nestedScopes.clear()
            }
        }
    }
    return result
}

fun isSameOrCompatible(current: i0_2?, other: i0_2): Boolean =
    current == null || (current is i0_2 && (!current.b() || current == other || current.c == other.c))
