// Stand-in for the Facebook SDK's crash shield (outside service): an object that threw is marked
// crashing and skipped from then on; nothing is reported anywhere.
package com.facebook.internal.instrument.crashshield

import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    private val crashingObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = crashingObjects.contains(o)

    @JvmStatic
    fun handleThrowable(e: Throwable?, o: Any) {
        crashingObjects.add(o)
    }
}
