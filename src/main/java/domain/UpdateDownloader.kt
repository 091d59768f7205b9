package domain

/** Answers whether the update check is still busy (CheckForUpdateJob keeps "checking" on while true). */
fun interface UpdateDownloader {
    suspend operator fun invoke(): Boolean
}
