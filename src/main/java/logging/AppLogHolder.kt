package logging

import android.util.Log

/**
 * Holds the app's logger; a message that the first commit lost is logged empty.
 */
object AppLogHolder {
    @JvmField
    val logger = AppLogger()

    class AppLogger {
        fun logDebug(message: String = "") { Log.d("App", message) }
        fun logInfo(message: String = "") { Log.i("App", message) }
        fun logWarn(message: String = "") { Log.w("App", message) }
        fun logError(message: String = "") { Log.e("App", message) }
    }
}
