package app.analytics

import com.facebook.appevents.e_2
import com.facebook.internal.I_2
import com.facebook.internal.x_2
import com.facebook.m
import crash.CrashHandler
import org.json.JSONObject

/**
 * Names or counts that are not valid JSON are swallowed by the Exception catch, leaving the
 * previous config in place.
 */
object DeprecatedEventManager {
    @JvmField
    var enabled = false
    @JvmField
    val configs: ArrayList<DeprecatedEventConfig> = ArrayList()
    @JvmField
    val deprecatedEvents = HashSet<String>()

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<e_2>) {
        // Once the crash handler has disabled this class, events pass through unfiltered.
        if (CrashHandler.isDisabled(DeprecatedEventManager::class.java)) return
        try {
            // With filtering off, the list is returned untouched even when deprecated names are
            // loaded.
            if (!enabled) {
                return
            }
            // Removal goes through the iterator so the list can shrink during the walk without a
            // concurrent modification error.
            val iter = events.iterator()
            while (iter.hasNext()) {
                val event = iter.next()
                if (deprecatedEvents.contains(event.e)) {
                    iter.remove()
                }
            }
        } catch (e: Throwable) {
            CrashHandler.handleThrowable(DeprecatedEventManager::class.java, e)
        }
    }

    @Synchronized
    fun loadConfig() {
        if (CrashHandler.isDisabled(this)) return
        try {
            val settings =
                x_2.k(
                    m.b(),
                    false
                )
                    ?: return
            val jsonString = settings.l
            if (jsonString != null && jsonString.length > 0) {
                val json = JSONObject(jsonString)
                // Only configs is cleared on reload, so deprecatedEvents keeps names from earlier
                // loads.
                configs.clear()
                val iter: Iterator<String> = json.keys()
                while (iter.hasNext()) {
                    val key = iter.next()
                    val eventJson = json.getJSONObject(key)
                    if (eventJson != null) {
                        // An event flagged deprecated is dropped as a whole, so its
                        // deprecated_param list is never read.
                        if (eventJson.optBoolean("is_deprecated_event")) {
                            deprecatedEvents.add(key)
                        } else {
                            val paramJson =
                                eventJson.optJSONArray("deprecated_param")
                            val event = DeprecatedEventConfig()
                            event.key = key
                            // Starts empty so an entry without deprecated_param still has a
                            // non-null list.
                            event.params = ArrayList()
                            if (paramJson != null) {
                                event.params = I_2.g(paramJson)
                            }
                            configs.add(event)
                        }
                    }
                }
            }
        } catch (je: Exception) {
        } catch (e: Throwable) {
            CrashHandler.handleThrowable(this, e)
        }
    }
}
