/*
 * Exposes an enum's constant array as a read-only, serializable list that looks constants up by
 * ordinal. On serialization it writes an EnumEntriesSerializer in its place.
 */
package enums

import java.io.Serializable

class EnumEntriesList<E : Enum<E>>(val entries: Array<E>) : AbstractList<E>(), Serializable {
    override val size: Int get() = entries.size
    private fun writeReplace(): Any = EnumEntriesSerializer(entries)

    /**
     * True only when the array holds this very constant at its ordinal; an ordinal past the end
     * gives null from getOrNull and so false.
     */
    override fun contains(element: E): Boolean {
        return entries.getOrNull(element.ordinal) == element
    }

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: E) = if (contains(element)) element.ordinal else -1
    override fun lastIndexOf(element: E): Int = indexOf(element)
}
