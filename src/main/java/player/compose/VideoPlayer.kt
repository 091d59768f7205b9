package player.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.player.LifecycleObserver
import app.player.PlayerState

// The player state the splash screen names, built on the player of app/player (its video surface is
// EffectsSheetLambda's player kind).

/** A player for this screen: follows the screen's lifecycle (LifecycleObserver 0) and is released when it leaves. */
@Composable
fun rememberVideoPlayerState(): PlayerState {
    val context = LocalContext.current
    val state = remember { PlayerState(context) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        val observer = LifecycleObserver(state, 0)
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            state.release()
        }
    }
    return state
}
