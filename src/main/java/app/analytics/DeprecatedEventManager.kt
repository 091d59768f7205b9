/*
 * Removes app events whose names are flagged as deprecated in the fetched app settings. loadConfig
 * parses the restrictive data setting JSON. Keys marked is_deprecated_event go into
 * deprecatedEvents, and every other key becomes a DeprecatedEventConfig holding its
 * deprecated_param list. filterDeprecatedEvents removes matching events from the caller's list in
 * place, but only while enabled is true, and it finds nothing to remove until loadConfig has
 * filled the set. Both methods skip their work once CrashShieldHandler marks this object as
 * crashing, and they pass any throwable to CrashShieldHandler.
 */
package app.analytics

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject

object DeprecatedEventManager {
    @JvmField
    var enabled = false
    @JvmField
    val configs: ArrayList<DeprecatedEventConfig> = ArrayList()
    @JvmField
    val deprecatedEvents = HashSet<String>()

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventManager::class.java)) return
        try {
            if (!enabled) {
                return
            }
            // An explicit iterator lets events be removed during the walk without a
            // ConcurrentModificationException; for example, [A, B, A] with deprecatedEvents {A}
            // leaves [B].
            val iter = events.iterator()
            while (iter.hasNext()) {
                val event = iter.next()
                if (deprecatedEvents.contains(event.name)) {
                    iter.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, DeprecatedEventManager::class.java)
        }
    }

    @Synchronized
    fun loadConfig() {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            // A null settings object ends the load, leaving configs and deprecatedEvents as they
            // were.
            val settings =
                FetchedAppSettingsManager.queryAppSettings(
                    FacebookSdk.getApplicationId(),
                    false
                )
                    ?: return
            val jsonString = settings.restrictiveDataSetting
            if (jsonString != null && jsonString.length > 0) {
                val json = JSONObject(jsonString)
                // configs is cleared only after a non-empty string has parsed, while
                // deprecatedEvents is never cleared here, so names added by earlier loads stay
                // filtered.
                configs.clear()
                val iter: Iterator<String> = json.keys()
                while (iter.hasNext()) {
                    val key = iter.next()
                    val eventJson = json.getJSONObject(key)
                    if (eventJson != null) {
                        if (eventJson.optBoolean("is_deprecated_event")) {
                            deprecatedEvents.add(key)
                        } else {
                            // A key not marked deprecated always gets a config entry, with an
                            // empty params list when deprecated_param is absent.
                            val paramJson =
                                eventJson.optJSONArray("deprecated_param")
                            val event = DeprecatedEventConfig()
                            event.key = key
                            event.params = ArrayList()
                            if (paramJson != null) {
                                event.params = Utility.convertJSONArrayToList(paramJson)
                            }
                            configs.add(event)
                        }
                    }
                }
            }
        } catch (je: Exception) {
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
}
