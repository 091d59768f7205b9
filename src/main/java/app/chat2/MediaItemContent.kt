/*
 * Composes the message at one index of a list. User messages get a plain bubble, other messages
 * whose id is not yet in installedIds get an AnimatedMessage wrapping MessageBodyContent, and the
 * rest get a full bubble with edit, actions and sharing state. The same id sets drive visibility
 * and are also passed into the callbacks, and every item ends with F.c_2.a given an 8 dp modifier.
 */
package app.chat2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chat.models.ChatMsg
import common.AnimatedMessage
import messages.MessageBubble

class MediaItemContent(
    val items: ArrayList<ChatMsg>,
    val analytics: i3.E_2,
    val installedIds: j0.o_2,
    val pendingIds: j0.o_2,
    val context: Context,
) {
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: G.c_2,
        index: Int,
    ) {
        // index must lie within items, or this throws.
        val item = items[index]
        if (item.isUser) {
            // remember keyed on analytics rebuilds these callbacks only when analytics changes;
            // the pendingIds callback has no key and keeps the set captured on first composition.
            val onNavigate = remember(analytics) { NavigateAction(analytics, 0) }
            val onPending = remember { PendingIdAction(pendingIds, 0) }
            val onCallback = remember(analytics) { NavigateCallback(analytics, 0) }
            MessageBubble(
                isUser = true,
                message = item,
                isSharing = false,
                analytics = onNavigate,
                installedIds = onPending,
                onAction = onCallback,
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
                    h0.f_2.b(1081916879, MessageBodyContent(item, pendingIds, context, analytics, 0)),
                )
            } else {
                // This branch builds its callbacks with kind 2, and ContextAction with kind 1,
                // where the user branch uses 0.
                val onContext = remember(context) { ContextAction(context, 1) }
                val onNavigate = remember(analytics) { NavigateAction(analytics, 2) }
                val onPending = remember { PendingIdAction(pendingIds, 2) }
                val onCallback = remember(analytics) { NavigateCallback(analytics, 2) }
                MessageBubble(
                    isUser = false,
                    message = item,
                    isSharing = isSharing,
                    onEditContent = onContext,
                    showActions = item.showActions,
                    analytics = onNavigate,
                    installedIds = onPending,
                    onAction = onCallback,
                )
            }
        }
        F.c_2.a(androidx.compose.foundation.layout.c_2.e(Modifier, 8.dp))
    }
}
