package app.sessions

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Base64
import com.google.android.gms.common.util.ProcessUtils

internal object SessionFileNames {

    val currentProcessName: String
        get() {
            // Newer API levels expose the name directly; older ones fall back to ProcessUtils.
            val currentProcess = if (Build.VERSION.SDK_INT >= 33) {
                Process.myProcessName()
            } else if (Build.VERSION.SDK_INT >= 28) {
                Application.getProcessName() ?: ProcessUtils.getMyProcessName()
            } else {
                ProcessUtils.getMyProcessName()
            }
            // An unknown process name becomes an empty string rather than null.
            return currentProcess ?: ""
        }

    // The Base64-encoded process name (base on all the API levels) is used to craft the
    // filename that is used to create and edit the multi-process Firebase Session DataStore.
    private val BASE64_ENCODED_PROCESS_NAME =
        Base64.encodeToString(currentProcessName.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)

    /**
     * File names embed the process name, so processes with different names keep separate DataStore
     * files.
     */
    val settingsFileName = "firebase_session_${BASE64_ENCODED_PROCESS_NAME}_settings"
    val dataFileName = "firebase_session_${BASE64_ENCODED_PROCESS_NAME}_data"
}
