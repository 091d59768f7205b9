/*
 * Stores a source sequence, a predicate and a mode, and does no filtering itself; iterator()
 * passes this whole sequence to whichever iterator the mode selects, and that iterator reads these
 * fields.
 */
package app.util.sequence

import app.util.iteration.FilteringIndexedIterator

// mode 0 iterates with TransformIterator, any other mode with FilteringIndexedIterator.
public class FilteringIndexedSequence<T>(sequence: Sequence<T>, predicate: Function1<T, Boolean>, mode: Int) : Sequence<T> {
    val sequence: Sequence<T>
    val predicate: Function1<T, Boolean>
    val mode: Int

    init {
        this.sequence = sequence
        this.predicate = predicate
        this.mode = mode
    }

    public override fun iterator(): Iterator<T> {
        return when (this.mode) {
            0 -> TransformIterator(this)
            else -> FilteringIndexedIterator(this)
        }
    }
}
