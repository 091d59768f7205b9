/*
 * Lists the running processes that share this app's uid, and holds the preferences key for the
 * session id.
 */
package app.sessions

import android.app.ActivityManager
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal object SessionProcessFinder {
    fun getSameUidProcesses(context: Context): ArrayList<ProcessDetails> {
        val uid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName
        // A missing ActivityManager or a null process list yields an empty result rather than an
        // error.
        val activityManager = context.getSystemService("activity") as? ActivityManager
        val runInfo = (activityManager?.runningAppProcesses ?: emptyList()).filterNotNull()
        // A process counts as the default one when its name equals the process name in
        // applicationInfo.
        return runInfo
            .filter { it.uid == uid }
            .map { ProcessDetails(
                processName = it.processName,
                pid = it.pid,
                importance = it.importance,
                isDefaultProcess = it.processName == defaultProcessName
            ) }
            .toCollection(ArrayList())
    }

    val SESSION_ID_KEY: Preferences.Key<String> = stringPreferencesKey("session_id")
}
