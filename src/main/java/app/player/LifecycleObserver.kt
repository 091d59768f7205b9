/*
 * Reacts to lifecycle events in one of three ways, chosen by lambdaId. Case 0 pauses, resumes or
 * releases a PlayerState's player. Case 1 sets a NavController's host lifecycle state and passes
 * the event to every back-stack entry. Any other id marks a StartTracker as started between
 * ON_START and ON_STOP. The file-level suppression allows NavController members that are not
 * public, such as hostLifecycleState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import androidx.navigation.NavController as BackStackController

import tracking.StartTracker

class LifecycleObserver(private val target: Any, private val lambdaId: Int) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (lambdaId) {
            0 -> {
                val playerState = target as PlayerState
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // Resume is skipped for a released, failed or idle player and when no
                        // media item is set, so an error that set state 1 keeps the player
                        // stopped.
                        if (!playerState.isReleased && !playerState.hasErrorState && playerState.playbackState.intValue != 1) {
                            if (playerState.mediaItem != null && !playerState.isReleased && playerState.mediaItem != null) {
                                try {
                                    playerState.player.apply {
                                        playWhenReady = true
                                    }
                                } catch (e: Exception) {
                                    playerState.setHasError(true)
                                    playerState.setErrorMessage("Failed to resume: ${e.message}")
                                }
                            }
                        }
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        // Any non-idle player is paused, including one that is still
                        // buffering.
                        if (!playerState.isReleased && !playerState.hasErrorState && playerState.playbackState.intValue != 1 && !playerState.isReleased) {
                            try {
                                playerState.player.apply {
                                    playWhenReady = false
                                }

                                // Records the current state again after pausing unless an error
                                // was flagged meanwhile, then idle.
                                playerState.setPlaybackState(if (playerState.hasErrorState) 1 else playerState.playbackState.intValue)
                            } catch (e: Exception) {
                                playerState.setHasError(true)
                                playerState.setErrorMessage("Failed to pause: ${e.message}")
                            }
                        }
                    }
                    // release() returns at once if already released, so a repeated ON_DESTROY is
                    // harmless.
                    Lifecycle.Event.ON_DESTROY -> playerState.release()
                    else -> {}
                }
            }
            1 -> {
                val controller = target as BackStackController
                // The host state is updated before the entries get the event, and it is taken from
                // the event's target state, so ON_PAUSE gives STARTED.
                controller.hostLifecycleState = event.targetState
                // The back stack is empty until a graph is set.
                if (controller.currentBackStackEntry != null) {
                    // toList() copies the back stack, so entries that change it while handling the
                    // event do not disturb the loop.
                    for (entry in controller.currentBackStack.value.toList()) {
                        entry.handleLifecycleEvent(event)
                    }
                }
            }
            else -> {
                val tracker = target as StartTracker
                // Events other than ON_START and ON_STOP leave started unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    tracker.started = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    tracker.started = false
                }
            }
        }
    }
}
