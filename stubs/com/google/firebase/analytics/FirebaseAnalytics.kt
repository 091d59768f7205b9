// Stand-in for Firebase Analytics (outside service): events are kept in memory and written to the
// log; nothing is sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    /** Every event logged in this process, oldest first. */
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        events += name to params
        Log.i("FirebaseAnalytics", "$name $params")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
