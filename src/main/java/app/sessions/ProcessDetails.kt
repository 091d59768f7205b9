package app.sessions

/**
 * Snapshot of one running process that shares the app's uid.
 */
internal data class ProcessDetails(
    // The running process name.
    val processName: String,
    // The process ID.
    val pid: Int,
    // The running process importance.
    val importance: Int,
    // Whether or not the running process is the application's main process.
    val isDefaultProcess: Boolean
)
