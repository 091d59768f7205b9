/*
 * Composes the message at one index of a list. User messages get a plain bubble, other messages
 * whose id is not yet in installedIds get an AnimatedMessage wrapping the message body (SubscriptionLambda kind 0), and the
 * rest get a full bubble with edit, actions and sharing state. The same id sets drive visibility
 * and are also passed into the callbacks, and every item ends with an 8 dp Spacer. The bubble is
 * MessageBubbles.chatMessageItem; ChatMessageAction opens the paywall, ImagePreviewNavigateLambda
 * the image preview, and ImagePreviewListLambda adds a copied message's id to pendingIds.
 */
package app.chat2

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import bubbles.MessageBubbles
import chat.models.ChatMsg
import common.AnimatedMessage

class MediaItemContent(
    val items: ArrayList<ChatMsg>,
    val analytics: NavHostController,
    val installedIds: SnapshotStateList<String>,
    val pendingIds: SnapshotStateList<String>,
    val context: Context,
) {
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or this throws.
        val item = items[index]
        if (item.isUser) {
            // remember keyed on analytics rebuilds these callbacks only when analytics changes;
            // the pendingIds callback has no key and keeps the set captured on first composition.
            val onNavigate = remember(analytics) { ImagePreviewNavigateLambda(analytics, 0) as (String) -> Unit }
            val onPending = remember { ImagePreviewListLambda(pendingIds, 0) as (String) -> Unit }
            val onCallback = remember(analytics) { ChatMessageAction(analytics, 0) }
            MessageBubbles.chatMessageItem(
                isUser = true,
                message = item,
                isCopied = false,
                onOpenMedia = onNavigate,
                onCopied = onPending,
                onUpgrade = { onCallback() },
            )
        } else {
            val id = item.id
            val isInstalled = installedIds.contains(id)
            // Sharing requires both sets to hold the id: installed but not pending gives false,
            // and a message that is not installed is never sharing.
            val isSharing = if (!isInstalled) false else pendingIds.contains(id)
            if (!isInstalled) {
                AnimatedMessage(
                    item.text,
                    item.id,
                    installedIds,
                    0L,
                    0L,
                    0,
                    0,
                    null,
                ) { shown -> SubscriptionLambda(item, pendingIds, context, analytics, 0).invoke(shown, currentComposer, 0) }
            } else {
                // This branch builds its callbacks with kind 2, and ContextAction with kind 1,
                // where the user branch uses 0.
                val onContext = remember(context) { ContextAction(context, 1) }
                val onNavigate = remember(analytics) { ImagePreviewNavigateLambda(analytics, 2) as (String) -> Unit }
                val onPending = remember { ImagePreviewListLambda(pendingIds, 2) as (String) -> Unit }
                val onCallback = remember(analytics) { ChatMessageAction(analytics, 2) }
                MessageBubbles.chatMessageItem(
                    isUser = false,
                    message = item,
                    isCopied = isSharing,
                    onShare = onContext,
                    showActions = item.showActions,
                    onOpenMedia = onNavigate,
                    onCopied = onPending,
                    onUpgrade = { onCallback() },
                )
            }
        }
        Spacer(Modifier.height(8.dp))
    }
}
