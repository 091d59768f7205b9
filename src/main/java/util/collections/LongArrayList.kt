/*
 * Stores Long values unboxed in a LongArray whose first size slots are live, while later slots are
 * spare capacity. The add methods append at size and grow the array when it is full. get and
 * removeAt only accept indexes below size, and contains scans the live slots linearly.
 */
package util.collections

/** Growable list of primitive [Long] values. */
class LongArrayList(capacity: Int = 32) {
    private var elements = LongArray(capacity)
    var size = 0
        private set

    /** Appends [value], growing the backing array if needed. */
    fun add(value: Long) {
        if (size == elements.size) {
            // Doubling keeps appends amortized constant time: a full 32-slot array becomes 64
            // slots, with the old values copied across.
            elements = elements.copyOf(size * 2)
        }
        elements[size++] = value
    }

    /** Appends [value] unless the list already contains it. */
    fun addIfAbsent(value: Long) {
        // The duplicate check scans every live element, so each call costs time linear in size.
        if (!contains(value)) {
            if (size >= elements.size) {
                elements = elements.copyOf(maxOf(size + 1, elements.size * 2))
            }
            elements[size] = value
            if (size >= this.size) {
                size++
            }
        }
    }

    fun addAll(values: LongArray) {
        val requiredSize = size + values.size
        if (requiredSize > elements.size) {
            // Taking the larger of double and required size lets one call absorb a big batch: 30
            // live values in 32 slots plus 40 new ones need 70, which is more than 64, so the
            // array grows to 70.
            elements = elements.copyOf(maxOf(elements.size * 2, requiredSize))
        }
        System.arraycopy(values, 0, elements, size, values.size)
        size = requiredSize
    }

    fun contains(value: Long): Boolean {
        for (i in 0 until size) {
            if (elements[i] == value) return true
        }
        return false
    }

    operator fun get(index: Int): Long {
        // The check is against size, not capacity, so spare slots past size are never returned.
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        return elements[index]
    }

    /** Removes the element at [index] by shifting the following elements left. */
    fun removeAt(index: Int) {
        if (index < size) {
            // Each later element moves one slot left, and the decrement then drops the duplicated
            // last slot. An index at or past size changes nothing.
            for (i in index until size - 1) {
                elements[i] = elements[i + 1]
            }
            size--
        }
    }
}
