package app.state

/**
 * What the home screen shows: HomeStateLoader builds it from the loaders, the first-run flag and the
 * banner delay; isEnabled is set from outside (app.sessions.StateCollector).
 */
data class HomeState(
    val isFirstRun: Boolean = false,
    val configSnapshot: Int = 0,
    val categorySnapshot: Int = 0,
    val sessionSnapshot: Int = 0,
    val appTitle: String = "",
    val showOnceDialog: Boolean = false,
    val onceDialogDelay: Long = 0L,
    val isEnabled: Boolean = false,
)
