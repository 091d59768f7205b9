package domain

/** Reads the current install status of an update (Play Core's InstallStatus). */
fun interface InstallTracker {
    suspend operator fun invoke(): Int
}
