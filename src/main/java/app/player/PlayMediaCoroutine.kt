/*
 * Loads one media item as the player's whole playlist, from index 0 at position 0, and prepares
 * it. It clears any earlier error and marks the state buffering. Playback itself starts later,
 * when the attached FirstFrameListener sees the first frame. Any exception flags an error and sets
 * the state to idle.
 */
package app.player

import com.google.common.collect.ImmutableList

import androidx.media3.common.MediaItem

// Sets up and plays the given media item
suspend fun PlayMediaCoroutine(playerState: PlayerState, item: MediaItem) {
    if (playerState.isReleased) return
    try {
        playerState.setHasError(false)
        playerState.setErrorMessage("")
        // 2: buffering
        playerState.setPlaybackState(2)
        if (!playerState.isReleased) {
            // The same PlayerState is passed as both owner and playerState, so the listener's
            // checks both test this instance.
            playerState.player.addListener(FirstFrameListener(playerState, playerState.player, playerState))
        }
        playerState.player.apply {
            val mediaItems = ImmutableList.of(item)
            setMediaItems(mediaItems, 0, 0L)
            prepare()
        }
        // mediaItem is stored only after prepare() succeeds.
        playerState.mediaItem = item
    } catch (e: Exception) {
        playerState.setHasError(true)
        playerState.setErrorMessage("Failed to play media: ${e.message}")
        // 1: idle
        playerState.setPlaybackState(1)
    }
}
