package tracking

/**
 * Whether the observed lifecycle owner is started; LifecycleObserver sets it on ON_START and
 * clears it on ON_STOP.
 */
class StartTracker {
    var started: Boolean = false
}
