/*
 * Packs many UI callbacks into one function type. kind picks the branch, and target, payload and
 * extra are cast to whatever that branch needs, so a wrong pairing fails with ClassCastException
 * only when the callback is invoked. Branches update Compose or view-model state directly, launch
 * work in a supplied scope, or emit lazy list items, and every branch returns Unit.
 */
package app.chat2

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.chat.ui.ListItemContent
import app.compose.BasicTextLayout
import background.BackgroundController
import background.LoadUrlTask
import backgrounds.ColorBackground
import app.util.Bitmaps
import editing.TextChange
import editing.TextTarget
import app.export.EditorViewModel
import app.imageedit.ImageEditViewModel
import app.imageedit.state.ImageEditState
import app.model.ImageFormat
import editor.ModeChangeTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import models.ModelOption
import models.ModelSource
import settings.SettingsItemContent
import settings.availableModels

/** Single-argument callback whose behaviour is selected by [kind]. */
class ActionCallback(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The secondary constructor reorders its arguments into the kind 6 layout: the list becomes
     * extra, the function becomes target and the state becomes payload.
     */
    constructor(extra: ArrayList<*>, target: (Any?) -> Any?, payload: MutableState<*>) : this(target, payload, extra, 6)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // 0: error message; target = view model, payload = conversation id, extra = prompt params
            0 -> {
                val message = p1 as String
                // A cancelled coroutine reports this exact message, and it is ignored so that
                // cancelling neither shows an error nor drops messages.
                if (message != "StandaloneCoroutine was cancelled") {
                    val vm = target as AudioViewModel
                    val newMessages = vm.uiState.value.messages.toMutableList()
                    // Drops every trailing user message, so an unanswered prompt disappears; for
                    // example [assistant, user, user] becomes [assistant], and an all-user list
                    // becomes empty.
                    while (newMessages.isNotEmpty() && newMessages.last().isUser) {
                        newMessages.removeAt(newMessages.lastIndex)
                    }
                    // One copy sets the conversation id, trimmed messages, error and prompt
                    // parameter requests together, so observers see a single state update.
                    vm.uiState.value = vm.uiState.value.copy(
                        conversationId = payload as String,
                        messages = newMessages,
                        error = message,
                        promptParamRequests = extra as List<*>,
                    )
                }
                Unit
            }
            // 1: seek fraction; target = progress state, payload = player state, extra = time text state
            1 -> {
                val fraction = p1 as Float
                val progressState = target as MutableFloatState
                progressState.floatValue = fraction
                @Suppress("UNCHECKED_CAST")
                val playerState = payload as MutableState<MediaPlayer?>
                val player = playerState.value
                // With no player yet, only the progress state moves; seeking and the time label
                // wait for a player.
                if (player != null) {
                    // duration is in milliseconds, so a fraction of 0.25 on a 200000 ms track
                    // seeks to 50000, and the label shows that position.
                    val seekTarget = (player.duration * fraction).toInt()
                    player.seekTo(seekTarget)
                    @Suppress("UNCHECKED_CAST")
                    val textState = extra as MutableState<String>
                    textState.value = BasicTextLayout.formatTime(seekTarget)
                }
                Unit
            }
            // 2: row of attachments plus an add item while fewer than five
            2 -> {
                val dsl = p1 as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val snapshot = target as State<ImageEditState>
                val items = snapshot.value.images
                // Declares one lazy item per attachment, passing ItemListAction kind 9 with the
                // list, and the removable thumbnail (ListItemContent 1) with the view model.
                val row = ListItemContent(1, items, payload as ImageEditViewModel)
                @Suppress("UNCHECKED_CAST")
                dsl.items(items.size, contentType = ItemListAction(items, 9) as (Int) -> Any?) { index -> row(index) }
                // Reads the state again rather than using items; the add item (PreviewContentLambda 1)
                // appears only for zero to four attachments.
                if (snapshot.value.images.size < 5) {
                    val add = PreviewContentLambda(extra as ManagedActivityResultLauncher<*, *>, 1)
                    dsl.item { add(this, currentComposer, 0) }
                }
                Unit
            }
            // 3: url; target = scope, payload = background controller, extra = navigation target
            3 -> {
                val url = p1 as String
                val presetGenerator = payload as BackgroundController
                val homeAppId = extra as NavHostController
                (target as CoroutineScope).launch(block = LoadUrlTask(presetGenerator, url, homeAppId) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            // 4: color; target = background controller, payload = editor, extra = context
            4 -> {
                val color = p1 as String
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse,
                // before any state changes.
                val bitmap = Bitmaps.solidColor(Color.parseColor(color))
                (target as BackgroundController).setBitmap(bitmap)
                val context = extra as Context
                (payload as EditorViewModel).applyBackground(ColorBackground(context, bitmap, color))
                Unit
            }
            // 5: new mode; target = scope, payload and extra = states
            5 -> {
                val newMode = p1 as ImageFormat
                val payloadState = payload as MutableState<*>
                val extraState = extra as MutableState<*>
                (target as CoroutineScope).launch(block = ModeChangeTask(newMode, payloadState, extraState) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            // 6: picks the first local or cloud model; target = callback, payload = selection state, extra = models
            6 -> {
                val shouldUseLocal = p1 as Boolean
                @Suppress("UNCHECKED_CAST")
                val modelList = extra as List<ModelOption>
                val matched = if (shouldUseLocal) {
                    // The !! throws when no model from the requested source exists; otherwise the
                    // first match in list order wins.
                    modelList.find { ModelSource.fromId(it.id) is ModelSource.Local }!!
                } else {
                    modelList.find { ModelSource.fromId(it.id) is ModelSource.Cloud }!!
                }
                @Suppress("UNCHECKED_CAST")
                val store = payload as MutableState<ModelOption>
                store.value = matched
                @Suppress("UNCHECKED_CAST")
                val callback = target as (ModelOption) -> Any?
                callback.invoke(store.value)
                Unit
            }
            // 7: row of available models
            7 -> {
                val dsl = p1 as LazyListScope
                // availableModels is read once per call, so the item count and the content use the
                // same list.
                val models = availableModels
                @Suppress("UNCHECKED_CAST")
                val modelSelector = SettingsItemContent(models, target as MutableState<*>, payload as () -> Any?, extra as MutableState<*>, 0)
                @Suppress("UNCHECKED_CAST")
                dsl.items(models.size, contentType = ItemListAction(models, 16) as (Int) -> Any?) { index -> modelSelector(this, index) }
                Unit
            }
            // 8: row of map entries; target = map, payload = title, extra = callback
            8 -> {
                val dsl = p1 as LazyListScope
                val settings = target as Map<*, *>
                // Entries are copied to a list so that each index maps to one entry, ordered by
                // the map's iteration order.
                val items = settings.entries.toList()
                @Suppress("UNCHECKED_CAST")
                val settingsSection = SettingsItemContent(items, settings, payload as String, extra as (Any?) -> Any?, 1)
                @Suppress("UNCHECKED_CAST")
                dsl.items(items.size, contentType = ItemListAction(items, 17) as (Int) -> Any?) { index -> settingsSection(this, index) }
                Unit
            }
            // other kinds: text; target = text target, payload = value, extra = callback
            else -> {
                val text = p1 as String
                val value = payload as String
                val textTarget = target as TextTarget
                @Suppress("UNCHECKED_CAST")
                (extra as (Any?) -> Any?).invoke(TextChange(text, textTarget, value))
                Unit
            }
        }
    }
}
