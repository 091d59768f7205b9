/*
 * A single-argument callback whose behaviour depends on kind; it keeps six untyped slots that each
 * branch casts back to its own types. Kind 0 handles a media response: it records the extracted
 * link, notifies the media callback, appends a history entry and resumes a waiting continuation
 * with the new request. Kind 1 adds a loading item and the visible chat messages to a list
 * builder, and any other kind adds grid items.
 */
package app.chat

import android.content.Context
import app.grid.GridController
import app.grid.GridItemContent
import app.grid.GridSelection
import app.grid.model.GridUiState
import chat.stream.MediaResponse
import app.model.ChatMessage
import app.model.ChatUiState
import app.model.HistoryItem
import app.request.ChatRequest
import app.ui.ItemContent
import app.ui.ItemKeys
import app.ui.MediaCallback
import app.ui.MessageItemContent
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/** Callback selected by [kind]: handles a media response (0), fills the chat list (1) or fills the grid (2). */
class ListContentBuilder : (Any?) -> Any {
    /**
     * The slots are typed Any? so one class serves every kind, and a mismatch between kind and
     * constructor arguments fails with ClassCastException when invoked.
     */
    private val kind: Int
    private val state: Any?
    private val items: Any?
    private val callback: Any?
    private val owner: Any?
    private val title: Any?
    private val locale: Any?

    constructor(
        state: Z.X_2<*>,
        items: Any?,
        callback: Any?,
        owner: Any?,
        title: Any?,
        locale: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.state = state
        this.items = items
        this.callback = callback
        this.owner = owner
        this.title = title
        this.locale = locale
    }

    /**
     * This constructor always sets kind 0, so its argument types match the casts in that branch.
     */
    constructor(
        state: ArrayList<String>,
        callback: MediaCallback,
        owner: CancellableContinuation<ChatRequest>,
        items: ArrayList<HistoryItem>,
        title: String,
        locale: Ref.ObjectRef<String>,
    ) {
        this.kind = 0
        this.state = state
        this.callback = callback
        this.owner = owner
        this.items = items
        this.title = title
        this.locale = locale
    }

    override fun invoke(it: Any?): Any = when (kind) {
        0 -> {
            val it = it as MediaResponse
            val media = it.media
            val url = Regex("https?://\\S+").find(media)?.value ?: media
            val urls = state as MutableList<String>
            // The list is changed in place, so its holder sees every added link, while the history
            // item gets a snapshot copy.
            urls.add(url)
            (callback as (String, String?) -> Unit).invoke(media, it.voiceText)
            val messages = (items as Collection<HistoryItem>) +
                HistoryItem(title as String, (locale as Ref.ObjectRef<String>).element, urls.toList())
            val usage = ChatRequest(messages, it.tokenCalculation)
            (owner as CancellableContinuation<ChatRequest>).resume(usage)
            Unit
        }

        1 -> {
            val it = it as G.j_2
            // While loading, an extra item built from items is added before the messages.
            if ((state as Z.M0<ChatUiState>).value.isLoading) {
                val welcomeState = items as n4.m<*>
                G.j_2.e(it, h0.a_2(1794335321, ItemContent(welcomeState, 0), true))
            }

            // Messages without user flag, text or media are not shown.
            val filteredMessages = (Za.m.z0((state as Z.M0<ChatUiState>).value.messages) as Iterable<ChatMessage>).filter { msg ->
                msg.isUser || !ub.i_2.J0(msg.text).toString().isEmpty() || msg.mediaContent != null
            }
            // Count, keys and content all come from the same filtered list, so their indexes line
            // up.
            it.f(
                filteredMessages.size,
                ItemKeys(filteredMessages, 0),
                h0.a_2(
                    -632812321,
                    MessageItemContent(filteredMessages, callback as i3.E_2, owner as j0.o_2, title as j0.o_2, locale as Context),
                    true
                )
            )
            Unit
        }

        else -> {
            // Every kind other than 0 and 1 lands here.
            val it = it as H.h_2
            // Items are read from the state's current value each time the callback runs.
            val messages = (state as Z.M0<GridUiState>).value.items
            val size = messages.size
            val key = ItemKeys(messages, 10)
            val builder = GridItemContent(
                messages,
                items as GridController,
                callback as Z.X_2<*>,
                owner as GridSelection,
                title as i3.E_2,
                locale as Z.X_2<*>
            )
            it.f(size, key, h0.a_2(699646206, builder, true))
            Unit
        }
    }
}
