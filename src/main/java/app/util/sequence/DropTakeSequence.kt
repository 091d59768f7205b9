/*
 * Gives a lazy view that either skips or keeps only the first count elements of another sequence.
 * Further drop and take calls are folded into one view or a slice of the underlying sequence
 * instead of stacking wrappers, and iteration is handed to DropTakeIterator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util.sequence

import app.util.collections.DropTakeIterator
import kotlin.sequences.DropTakeSequence as SizedSequence
import kotlin.sequences.SubSequence as SliceSequence

// mode 0 skips the first `count` elements, mode 1 keeps only the first `count` elements.
class DropTakeSequence<T>(val sequence: Sequence<T>, val count: Int, val mode: Int) : Sequence<T>, SizedSequence<T> {
    init {
        if (count < 0) {
            throw IllegalArgumentException("count must be non-negative, but was $count.")
        }
    }

    override fun drop(n: Int): Sequence<T> {
        return when (this.mode) {
            0 -> {
                val i = count + n
                // Two skips merge by adding counts, e.g. skip 3 then drop(4) becomes skip 7; a sum
                // past Int.MAX_VALUE wraps negative, so this view is wrapped instead.
                if (i < 0) {
                    DropTakeSequence(this, n, 0)
                } else {
                    DropTakeSequence(sequence, i, 0)
                }
            }
            else -> {
                if (n >= count) {
                    emptySequence()
                } else {
                    // Keeping count then skipping n leaves the slice from n to count of the
                    // source.
                    SliceSequence(sequence, n, count)
                }
            }
        }
    }

    override fun take(n: Int): Sequence<T> {
        return when (this.mode) {
            0 -> {
                val c = count
                val i = c + n
                if (i < 0) {
                    DropTakeSequence(this, n, 1)
                } else {
                    SliceSequence(sequence, c, i)
                }
            }
            else -> {
                if (n >= count) {
                    this
                } else {
                    DropTakeSequence(sequence, n, 1)
                }
            }
        }
    }

    override fun iterator(): Iterator<T> {
        return when (this.mode) {
            0 -> {
                DropTakeIterator(this)
            }
            else -> {
                DropTakeIterator(this, 0.toByte())
            }
        }
    }
}
