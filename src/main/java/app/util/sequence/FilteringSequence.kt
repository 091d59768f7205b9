/*
 * Stores a source sequence, a predicate and a sendWhen flag, and leaves all iteration to
 * TransformIterator, which receives this whole sequence.
 */
package app.util.sequence

public class FilteringSequence<T>(source: Sequence<T>, sendWhen: Boolean, predicate: Function1<T, Boolean>) : Sequence<T> {
    val source: Sequence<T>
    val sendWhen: Boolean
    val predicate: Function1<T, Boolean>

    init {
        this.source = source
        this.sendWhen = sendWhen
        this.predicate = predicate
    }

    public override fun iterator(): Iterator<T> {
        return TransformIterator(this)
    }
}
