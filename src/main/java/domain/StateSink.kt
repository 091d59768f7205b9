package domain

/** Takes the install status that InstallTracker read. */
fun interface StateSink {
    suspend operator fun invoke(installStatus: Int)
}
