package app.chat

/**
 * Gives the remote version code from which an update is forced (Remote Config's
 * force_update_version, see app.assets.ForceUpdateVersionFetch).
 */
fun interface UpdateVersionProvider {
    suspend operator fun invoke(): Long
}
