@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bubbles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.chat.ScreenLambda
import app.chat.ui.DurationLabelComposable
import app.compose.BasicTextLayout
import chat.models.ChatMsg
import chat.models.MediaType
import coil.compose.AsyncImage

/** The chat's message bubbles and its top bar. */
object MessageBubbles {
    /**
     * One message: its text (plain for the user, markdown for an answer, through
     * DurationLabelComposable), the answer's images (a tap opens the preview), audio player (BasicTextLayout's media card; its Upgrade runs onMediaClick) or video (its Open button opens the preview) and, under an answer,
     * copy / share / delete; a spinner while the answer is still empty and loading.
     */
    @JvmStatic
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun chatMessageItem(
        plainText: Boolean,
        message: ChatMsg,
        showActions: Boolean,
        onCopy: (ChatMsg) -> Unit,
        loading: Boolean,
        onShare: (ChatMsg) -> Unit,
        onDelete: (ChatMsg) -> Unit,
        onMediaClick: () -> Unit = {},
    ) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = if (message.isUser) Alignment.End else Alignment.Start) {
            Card(Modifier.widthIn(max = 320.dp)) {
                if (loading && message.text.isEmpty()) {
                    CircularProgressIndicator(Modifier.padding(12.dp).size(20.dp))
                } else if (message.text.isNotEmpty()) {
                    (DurationLabelComposable(plainText, message) as (Composer, Int) -> Unit)(currentComposer, 0)
                }
                val media = message.mediaContent
                if (media != null && media.type == MediaType.IMAGE) {
                    media.urls.forEach { url ->
                        AsyncImage(url, contentDescription = "Image", modifier = Modifier.padding(8.dp).size(200.dp).clickable(onClick = onMediaClick))
                    }
                }
                if (media != null && media.type == MediaType.AUDIO) {
                    media.urls.forEach { url -> BasicTextLayout.mediaPlayerCard(url, onMediaClick, currentComposer, 0) }
                }
                if (media != null && media.type == MediaType.VIDEO) {
                    media.urls.forEach { url ->
                        videoPlayer(url)
                        TextButton(onClick = onMediaClick) { Text("Open") }
                    }
                }
            }
            if (showActions && !message.isUser) {
                Row {
                    IconButton(onClick = { onCopy(message) }) { Icon(Icons.Filled.ContentCopy, contentDescription = "Copy") }
                    IconButton(onClick = { onShare(message) }) { Icon(Icons.Filled.Share, contentDescription = "Share") }
                    IconButton(onClick = { onDelete(message) }) { Icon(Icons.Filled.Delete, contentDescription = "Delete") }
                }
            }
        }
    }

    /** The chat's top bar: back, the title, and new chat. */
    @JvmStatic
    @Composable
    fun chatActions(title: String, onBack: () -> Unit, onNewChat: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
            Text(title)
            IconButton(onClick = onNewChat) { Icon(Icons.Filled.Add, contentDescription = "New chat") }
        }
    }

    /** A video answer's clip: its ExoPlayer (ScreenLambda 1, released when it leaves) in a PlayerView with its controls. */
    @JvmStatic
    @Composable
    fun videoPlayer(url: String) {
        val context = LocalContext.current
        val playing = remember { mutableStateOf(false) }
        val buffering = remember { mutableStateOf(false) }
        val player = remember { mutableStateOf<ExoPlayer?>(null) }
        DisposableEffect(url) { ScreenLambda(context, url, playing, buffering, player).invoke(this) as DisposableEffectResult }
        AndroidView({ PlayerView(it) }, Modifier.padding(8.dp).size(240.dp, 160.dp), update = { it.player = player.value })
    }
}
