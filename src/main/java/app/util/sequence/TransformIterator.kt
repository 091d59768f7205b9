/*
 * Filters lazily with one element of lookahead. calcNext pulls from the source until an item's
 * predicate result equals sendWhen, and nextState records whether that search is pending (-1),
 * found an item (1) or reached the end (0).
 */
package app.util.sequence

/** Iterator of a FilteringSequence: yields the elements whose predicate result equals sendWhen. */
class TransformIterator<T>(private val source: FilteringSequence<T>) : Iterator<T> {
    private val iterator = source.source.iterator()
    private var nextState = -1
    private var nextItem: T? = null

    private fun calcNext() {
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (source.predicate(item) == source.sendWhen) {
                nextItem = item
                nextState = 1
                return
            }
        }
        nextState = 0
    }

    override fun next(): T {
        if (nextState == -1) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem
        nextItem = null
        // Resetting to -1 makes the next call search again, so repeated hasNext calls never skip
        // an item.
        nextState = -1
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) calcNext()
        return nextState == 1
    }
}
