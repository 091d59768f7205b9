// Stand-in for Mixpanel's Android client (an analytics service: the real client queues events in SQLite
// and sends them to Mixpanel's servers): events are kept in memory and written to the log; nothing is sent.
package com.mixpanel.android.mpmetrics

import android.content.Context
import android.util.Log
import org.json.JSONObject

class MixpanelAPI private constructor() {
    /** Every event tracked in this process, oldest first. */
    val events = mutableListOf<Pair<String, JSONObject?>>()

    fun track(eventName: String, properties: JSONObject?) {
        events += eventName to properties
        Log.i("Mixpanel", "$eventName $properties")
    }

    companion object {
        private val instance = MixpanelAPI()

        @JvmStatic
        fun getInstance(context: Context, token: String, trackAutomaticEvents: Boolean): MixpanelAPI = instance
    }
}
