/*
 * A single-argument callback whose behaviour depends on kind; it keeps six untyped slots that each
 * branch casts back to its own types. Kind 0 handles a media response: it records the extracted
 * link, notifies the media callback, appends a history entry and resumes a waiting continuation
 * with the new request. Kind 1 adds a loading item and the visible chat messages to a list
 * builder, and any other kind adds grid items.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavHostController
import app.chat2.ItemListAction
import app.chat2.MediaItemContent
import app.chat2.PreviewContentLambda
import app.entities.ChatStreamResult
import app.grid.GridController
import app.grid.GridItemContent
import app.grid.GridSelection
import app.grid.model.GridUiState
import chat.models.ChatHistoryEntry
import chat.models.ChatMsg
import chat.models.ChatState
import chat.stream.MediaResponse
import com.airbnb.lottie.compose.LottieCompositionResult
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import androidx.compose.runtime.currentComposer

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
        state: State<*>,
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
        callback: (String, String?) -> Unit,
        owner: CompletableDeferred<Result<ChatStreamResult>>,
        items: ArrayList<ChatHistoryEntry>,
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
            val messages = (items as Collection<ChatHistoryEntry>) +
                ChatHistoryEntry(title as String, (locale as Ref.ObjectRef<String>).element, urls.toList())
            val usage = ChatStreamResult(messages, it.tokenCalculation)
            // A result already given (the stop event came first) stays.
            (owner as CompletableDeferred<Result<ChatStreamResult>>).complete(Result.success(usage))
            Unit
        }

        1 -> {
            val it = it as LazyListScope
            // While loading, an extra item built from items is added before the messages.
            if ((state as State<ChatState>).value.isLoading) {
                val welcomeState = items as LottieCompositionResult
                it.item { PreviewContentLambda(welcomeState, 0).invoke(this, currentComposer, 0) }
            }

            // Messages without user flag, text or media are not shown.
            val filteredMessages = ArrayList(((state as State<ChatState>).value.messages.reversed() as Iterable<ChatMsg>).filter { msg ->
                msg.isUser || !msg.text.trim().toString().isEmpty() || msg.mediaContent != null
            })
            // Count, keys and content all come from the same filtered list, so their indexes line
            // up.
            val content = MediaItemContent(filteredMessages, callback as NavHostController, owner as SnapshotStateList<String>, title as SnapshotStateList<String>, locale as Context)
            it.items(
                filteredMessages.size,
                contentType = ItemListAction(filteredMessages, 0) as (Int) -> Any?,
            ) { index -> content(this, index) }
            Unit
        }

        else -> {
            // Every kind other than 0 and 1 lands here.
            val it = it as LazyGridScope
            // Items are read from the state's current value each time the callback runs.
            val messages = (state as State<GridUiState>).value.items
            val size = messages.size
            val key = ItemListAction(messages, 10)
            val builder = GridItemContent(
                messages,
                items as GridController,
                callback as MutableState<*>,
                owner as GridSelection,
                title as NavHostController,
                locale as MutableState<*>
            )
            it.items(size, contentType = key as (Int) -> Any?) { index -> builder(this, index) }
            Unit
        }
    }
}
