/*
 * Mutable map view over a persistent map d_2. Each edit swaps in a new root node and passes the
 * builder itself to the node call. A removed or replaced value comes back through the result
 * field, which is cleared before each call. build() turns the current root and size back into a
 * d_2.
 */
package app.state

import Z.P0_2
import Z.g0_2
import ab.g_2
import e0.l_2
import app.state.d_2

class PersistentMapBuilder(
    var map: d_2
) : AbstractMutableMap<g0_2, P0_2>() {

    // Reuses the last built map while the root node is unchanged.
    fun build(): d_2 {
        // The roots are compared by identity, so two build() calls with no edit between them
        // return the same object.
        val newMap = if (root !== map.a) {
            ownership = g0.b_2()
            d_2(root, size)
        } else {
            map
        }
        map = newMap
        return newMap
    }

    var ownership = g0.b_2()

    var root: l_2 = map.a

    override var size: Int = map.b
        private set

    var modCount: Int = 0

    /**
     * A null key hashes as 0, and the node call starts at shift 0.
     */
    fun hasKey(key: Any?): Boolean = root.d(key?.hashCode() ?: 0, 0, key)

    fun valueOf(key: Any?): Any? = root.g(key?.hashCode() ?: 0, 0, key)

    fun removeKey(key: Any?): P0_2? {
        result = null
        val newRoot = root.n(key?.hashCode() ?: 0, key, 0, this)
        // When the node call returns null, the root falls back to l_2.e.
        root = newRoot ?: l_2.e
        return result
    }

    override fun clear() {
        root = l_2.e
        updateSize(0)
    }

    override fun containsKey(key: g0_2): Boolean = hasKey(key)

    override fun containsValue(value: P0_2): Boolean = super.containsValue(value)

    override fun get(key: g0_2): P0_2? = valueOf(key) as P0_2?

    override fun getOrDefault(key: g0_2, defaultValue: P0_2): P0_2 = super.getOrDefault(key, defaultValue)

    override fun put(key: g0_2, value: P0_2): P0_2? {
        result = null
        root = root.l(key.hashCode(), key, value, 0, this)
        return result
    }

    // Persistent sources are merged node by node instead of entry by entry.
    override fun putAll(from: Map<out g0_2, P0_2>) {
        val map = from as? e0.c_2 ?: (from as? PersistentMapBuilder)?.build()
        if (map != null) {
            val intersectionCounter = g0.a_2()
            intersectionCounter.a = 0
            val oldSize = size
            root = root.m(map.a, 0, intersectionCounter, this)
            // Keys found in both maps count once. For example, 5 entries plus 3 incoming with 2
            // shared keys gives 5 + 3 - 2 = 6.
            val newSize = oldSize + map.b - intersectionCounter.a
            if (oldSize != newSize) {
                updateSize(newSize)
            }
        } else {
            super.putAll(from)
        }
    }

    override fun remove(key: g0_2): P0_2? = removeKey(key)

    override fun remove(key: g0_2, value: P0_2): Boolean {
        val oldSize = size
        val newRoot = root.o(key.hashCode(), key, value, 0, this)
        root = newRoot ?: l_2.e
        // Returns true only if size changed during the node call.
        return oldSize != size
    }

    override val entries: MutableSet<MutableMap.MutableEntry<g0_2, P0_2>>
        get() = e0.f_2(0, this)

    override val keys: MutableSet<g0_2>
        get() = e0.f_2(1, this)

    override val values: MutableCollection<P0_2>
        get() = g_2(this)

    /**
     * Out-value for put and removeKey. It is reset to null before each node call and read
     * afterwards.
     */
    var result: P0_2? = null

    fun updateSize(newSize: Int) {
        size = newSize
        modCount++ // structural modification
    }
}
