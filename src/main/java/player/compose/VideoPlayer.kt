package player.compose

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import app.player.LifecycleObserver
import app.player.PlayerState
import app.ui.prompt.PromptComposablesKt

// The video surface the splash screen names, built on the player of app/player.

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

/** Plays the uri on the state's player in PromptComposablesKt's player overlay (PlayMediaCoroutine, a PlayerView without controls). */
@Composable
fun VideoPlayer(modifier: Modifier, uri: Uri, state: PlayerState) {
    val item = remember(uri) { MediaItem.fromUri(uri) }
    PromptComposablesKt.PlayerOverlay(item, state, modifier, currentComposer, 0)
}
