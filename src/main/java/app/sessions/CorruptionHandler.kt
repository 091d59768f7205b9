/*
 * Handles a corrupted sessions preferences file by logging a warning that names the current
 * process, then returning empty Preferences as the value to use in place of the unreadable data.
 */
package app.sessions

import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

internal object CorruptionHandler : Function1<CorruptionException, Preferences> {
    override fun invoke(ex: CorruptionException): Preferences {
        Log.w(
            "FirebaseSessionsRepo",
            "CorruptionException in sessions DataStore in ${SessionFileNames.currentProcessName}.",
            ex
        )
        return emptyPreferences()
    }
}
