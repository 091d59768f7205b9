package logging

import android.util.Log

/**
 * The app's log calls whose messages were lost in the first commit: each logs what it is given (or
 * nothing more than its level) under the tag "App".
 */
object LogAdapter {
    private const val TAG = "App"

    @JvmStatic fun v(vararg args: Any?) { Log.v(TAG, args.joinToString(" ")) }
    @JvmStatic fun info(vararg args: Any?) { Log.i(TAG, args.joinToString(" ")) }
    @JvmStatic fun w(vararg args: Any?) { Log.w(TAG, args.joinToString(" ")) }
    @JvmStatic fun warn(vararg args: Any?) { Log.w(TAG, args.joinToString(" ")) }
    @JvmStatic fun error(vararg args: Any?) { Log.e(TAG, args.joinToString(" ")) }
}
