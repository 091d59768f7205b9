/*
 * Logs one analytics event to both Firebase and Mixpanel, after merging three screen and account
 * fields from analytics.reportDetails into the caller's properties. The untyped invoke casts its
 * arguments first. A name that is not a String, or properties that are not a Map, throw
 * ClassCastException.
 */
package app.chat

import android.os.Bundle
import android.util.Log
import app.assets.AnalyticsContext
import org.json.JSONObject
import timber.log.Timber

class EventLogger (
    private val analytics: AnalyticsContext
) : AnalyticsTracker {
    override operator fun invoke(name: Any?, properties: Any?): Any? {
        name as String
        properties as Map<String, Any?>
        Log.d("MixpanelLogging", "Event logged: $name with properties: $properties")


        val analyticsParameters: Map<String, Any?> = mapOf(
            "curr_screen" to analytics.reportDetails.reportTitle,
            "user_account_status" to analytics.reportDetails.description,
            "user_plan_period" to analytics.reportDetails.imageUrl
        )

        // Caller properties come second, so a caller key such as "curr_screen" replaces the
        // default value.
        val spreadedProp = analyticsParameters + properties

        val bundle = Bundle().apply {
            // Values of any other type, such as Long or nested maps, are left out of the Bundle
            // but still go into the JSONObject sent to Mixpanel.
            spreadedProp.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Double -> putDouble(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Float -> putFloat(key, value)
                    // Don't treat null as anything
                    null -> { /* skip */ }
                }
            }
        }

        analytics.firebase.logEvent(name, bundle)

        val jsonObject= JSONObject().apply {
            spreadedProp.forEach { (key, value) ->
                value?.let { put(key, it) }
            }
        }

        analytics.mixpanel.track(name, jsonObject)

        Timber.d(spreadedProp.toString())
        return Unit
    }
}
