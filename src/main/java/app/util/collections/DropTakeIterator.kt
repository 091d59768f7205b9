package app.util.collections

import app.util.sequence.DropTakeSequence

/**
 * Iterator of a DropTakeSequence: built with the sequence alone it skips the first `count` elements
 * (drop); built with the Byte marker it stops after `count` elements (take).
 */
class DropTakeIterator<T> private constructor(source: DropTakeSequence<T>, private val take: Boolean) : Iterator<T> {
    constructor(source: DropTakeSequence<T>) : this(source, false)

    constructor(source: DropTakeSequence<T>, marker: Byte) : this(source, true)

    private val iterator = source.sequence.iterator()
    private var left = source.count

    private fun drop() {
        while (left > 0 && iterator.hasNext()) {
            iterator.next()
            left--
        }
    }

    override fun next(): T {
        if (take) {
            if (left == 0) throw NoSuchElementException()
            left--
            return iterator.next()
        }
        drop()
        return iterator.next()
    }

    override fun hasNext(): Boolean {
        if (take) return left > 0 && iterator.hasNext()
        drop()
        return iterator.hasNext()
    }
}
