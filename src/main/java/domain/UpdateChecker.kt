package domain

/** First step of the startup update sequence (CheckForUpdateJob). */
fun interface UpdateChecker {
    suspend operator fun invoke()
}
