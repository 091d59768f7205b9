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
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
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
import app.chat2.ContextAction
import app.chat.dialogs.DialogComponents
import app.chat.dialogs.SaveGateDialogs
import app.chat.ui.ButtonKeys
import app.chat.ui.ConsentFormAction
import app.chat.ui.DurationLabelComposable
import app.chat.ui.SaveMediaAction
import app.chat.ui.ToggleKeys
import app.theme.AppTheme
import app.compose.BasicTextLayout
import chat.models.ChatMsg
import chat.models.MediaType
import coil.compose.AsyncImage

/** The chat's message bubbles and its top bar. */
object MessageBubbles {
    /**
     * One message (MessageBubble / MessageItem in the rows): its text (plain for the user, markdown
     * for an answer, through DurationLabelComposable), the answer's images (a tap opens it through
     * onOpenMedia), audio player (BasicTextLayout's media card; its Upgrade runs onUpgrade) or video
     * (its Open button opens it through onOpenMedia) and, under an answer whose actions show, copy
     * (the text to the clipboard; onCopied is told the message's id, and isCopied shows it done) and
     * share (onShare with the text).
     */
    @JvmStatic
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun chatMessageItem(
        isUser: Boolean,
        message: ChatMsg,
        isCopied: Boolean = false,
        onShare: (String) -> Unit = {},
        showActions: Boolean = false,
        onOpenMedia: (String) -> Unit = {},
        onCopied: (String) -> Unit = {},
        onUpgrade: () -> Unit = {},
    ) {
        val context = LocalContext.current
        Column(Modifier.fillMaxWidth(), horizontalAlignment = if (isUser) Alignment.End else Alignment.Start) {
            Card(Modifier.widthIn(max = 320.dp)) {
                if (message.text.isNotEmpty()) {
                    (DurationLabelComposable(isUser, message) as (Composer, Int) -> Unit)(currentComposer, 0)
                }
                val media = message.mediaContent
                if (media != null && media.type == MediaType.IMAGE) {
                    media.urls.forEach { url ->
                        AsyncImage(url, contentDescription = "Image", modifier = Modifier.padding(8.dp).size(200.dp).clickable { onOpenMedia(url) })
                        if (!isUser) saveButton(url, ButtonKeys.SHARE_KEY, 1, 2, onUpgrade)
                    }
                }
                if (media != null && media.type == MediaType.AUDIO) {
                    media.urls.forEach { url -> BasicTextLayout.mediaPlayerCard(url, onUpgrade, currentComposer, 0) }
                }
                if (media != null && media.type == MediaType.VIDEO) {
                    media.urls.forEach { url ->
                        videoPlayer(url)
                        if (!isUser) saveButton(url, ToggleKeys.MUTE_KEY, 2, 1, onUpgrade)
                    }
                }
            }
            if (showActions && !isUser) {
                Row {
                    IconButton(onClick = { ContextAction(context, 0)(message.text); onCopied(message.id) }) {
                        Icon(if (isCopied) Icons.Filled.Check else Icons.Filled.ContentCopy, contentDescription = if (isCopied) "Copied" else "Copy")
                    }
                    IconButton(onClick = { onShare(message.text) }) { Icon(Icons.Filled.Share, contentDescription = "Share") }
                }
            }
        }
    }

    /**
     * An answer's media saved (its icon one of the chat's download keys): a premium user, or one the
     * ad configs don't gate, saves at once (SaveMediaAction's variant); a free user is asked to watch
     * an ad (ConsentFormAction, whose AdDismissCallback of adKind saves once the ad is closed) or to
     * upgrade.
     */
    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun saveButton(url: String, icon: Any, saveVariant: Int, adKind: Int, onUpgrade: () -> Unit) {
        val context = LocalContext.current
        val isPremium = !(AppTheme.LocalShowAds.current as Boolean)
        val gates = DialogComponents.LocalAdConfig.current
        val showDialog = remember { mutableStateOf(false) }
        val save = remember(isPremium, gates, url) { SaveMediaAction(isPremium, gates, context, url, showDialog, saveVariant) as () -> Unit }
        IconButton(onClick = save) { (icon as (Composer, Int) -> Unit)(currentComposer, 0) }
        if (showDialog.value) {
            val watchAd = remember(url) { ConsentFormAction(context, showDialog, url, {}, adKind) }
            SaveGateDialogs.watchAdOrUpgrade({ showDialog.value = false }, watchAd) { showDialog.value = false; onUpgrade() }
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
