package player.compose

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import app.player.LifecycleObserver
import app.player.PlayMediaCoroutine
import app.player.PlayerState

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

/** Plays the uri on the state's player (PlayMediaCoroutine) in a PlayerView without controls. */
@Composable
fun VideoPlayer(modifier: Modifier, uri: Uri, state: PlayerState) {
    val item = remember(uri) { MediaItem.fromUri(uri) }
    LaunchedEffect(item) { PlayMediaCoroutine(state, item) }
    AndroidView(
        factory = { context -> PlayerView(context).apply { useController = false; player = state.player } },
        modifier = modifier
    )
}
