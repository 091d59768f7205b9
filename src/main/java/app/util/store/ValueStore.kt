/*
 * Holds one volatile reference, starting as an empty map, and answers lookups by reading it as a
 * map; the companion builds a field updater bound to it.
 */
package app.util.store

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class ValueStore {
    @Volatile
    private var current: Any = emptyMap<Any, Any>()

    fun lookup(key: Any): Any? {
        val map = current as Map<*, *>
        return map[key]
    }

    companion object {
        private val updater: AtomicReferenceFieldUpdater<ValueStore, *> = AtomicReferenceFieldUpdater.newUpdater(ValueStore::class.java, Any::class.java, "current")
    }
}
