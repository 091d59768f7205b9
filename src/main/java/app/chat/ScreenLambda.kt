/*
 * Implements one Function1 whose kind field selects one of five bodies, reusing context, callback,
 * sink, messages and chatId as differently typed captured values per kind. Kind 0 accumulates a
 * chat stream and completes the shared deferred when the stop reason arrives. Kind 1 creates and
 * prepares an ExoPlayer, kind 2 registers navigation destinations, kind 3 adds the image edit
 * screen to a lazy list, and the fallback launches an edit mode job.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.chat.ui.BufferingStateSetter
import app.chat.ui.PlayerReleaseAction
import app.editor.ApplyEditModeJob
import app.editor.EditProcessor
import app.export.EditorViewModel
import app.model.ImageFormat
import app.imageedit.ImageEditScreen
import app.imageedit.ImageEditViewModel
import app.navigation.MenuRouteContent
import app.navigation.RouteContent
import app.textimage.EditorRoute
import app.textimage.HomeRoute
import app.routes.MenuRoute
import chat.models.ChatHistoryEntry
import app.entities.ChatStreamResult
import chat.stream.ChatResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Several lambda bodies share this class; `kind` selects which one runs.
class ScreenLambda(
    val context: Any?,
    val callback: Any?,
    val sink: Any?,
    val messages: Any?,
    val chatId: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Secondary constructor for kind 1: chatId carries the media URI string, callback the play
     * flag, sink the state given to BufferingStateSetter, and messages the player holder.
     */
    constructor(
        context: Context,
        chatId: String,
        callback: MutableState<Boolean>,
        sink: MutableState<Boolean>,
        messages: MutableState<ExoPlayer?>
    ) : this(context, callback, sink, messages, chatId, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val response = p1 as ChatResponse
                val content = response.content

                val textAccumulator = context as Ref.ObjectRef<String>
                // Each chunk is appended to the shared accumulator: chunks "Hel" and "lo" leave
                // "Hello", so fullText always holds the whole text received so far.
                textAccumulator.element = textAccumulator.element + content
                val fullText = textAccumulator.element
                val voiceText = response.voiceText

                val callback = callback as (String, String?, String?, String?) -> Unit
                // The callback receives only this chunk's content, not the accumulated text.
                callback(content, response.tool, response.finishReason, voiceText)

                if (response.finishReason == "stop") {
                    // Only the stop finish reason ends the stream. The history gets a new entry
                    // with the accumulated text, built with + so the captured list itself is not
                    // modified. When this lambda is built by sendMessageContinuation, the chatId
                    // slot holds the prompt.
                    val updatedHistory = (messages as List<ChatHistoryEntry>) + ChatHistoryEntry(
                        chatId as String,
                        fullText,
                        emptyList()
                    )
                    val done = ChatStreamResult(updatedHistory, response.tokenCalculation)

                    val deferred = sink as CompletableDeferred<Result<ChatStreamResult>>
                    // complete has no effect if the error path already completed the deferred, so
                    // whichever outcome arrives first is kept.
                    deferred.complete(Result.success(done))
                }

                return Unit
            }
            1 -> {
                val context = context as Context
                val player = ExoPlayer.Builder(context).build()
                player.setMediaItem(MediaItem.fromUri(chatId as String))

                val shouldPlay = (callback as MutableState<Boolean>).value
                // playWhenReady is read once from the state when the player is created, so later
                // changes to that state are not applied to this player here.
                player.playWhenReady = shouldPlay
                player.prepare()

                val mutableState = sink as MutableState<Boolean>
                val listener = BufferingStateSetter(mutableState)
                // The listener is given the state in sink, so player events can update it.
                player.addListener(listener)

                val playerState = messages as MutableState<ExoPlayer?>
                playerState.value = player

                // The player is stored in the state before the PlayerReleaseAction is returned,
                // and that action holds the same state.
                return PlayerReleaseAction(playerState, 1)
            }
            2 -> {
                val navHost = p1 as NavGraphBuilder
                val navController = context as NavHostController

                // Registers three type-safe destinations. Home and Editor both use RouteContent,
                // with different captured values and variant numbers; Menu uses MenuRouteContent.
                navHost.composable<HomeRoute>(
                    content = RouteContent(navController, callback, sink, 0)
                        as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )
                navHost.composable<MenuRoute>(
                    content = MenuRouteContent(navController, 0)
                        as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )
                navHost.composable<EditorRoute>(
                    content = RouteContent(navController, messages, chatId, 1)
                        as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )

                return Unit
            }
            3 -> {
                val lazyListScope = p1 as LazyListScope
                val navHostController = context as NavHostController
                val imageLauncher = callback as ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>
                val screenState = sink as MutableState<Boolean>
                val imageEditModel = messages as ImageEditViewModel
                val dialogState = chatId as MutableState<Boolean>

                val screenItems = ImageEditScreen(
                    navHostController,
                    imageLauncher,
                    screenState,
                    imageEditModel,
                    dialogState
                )

                // Adds exactly one item, whose content is the whole image edit screen.
                lazyListScope.item(content = screenItems as @Composable LazyItemScope.() -> Unit)
                return Unit
            }
            else -> {
                val mode = p1 as ImageFormat
                val modeState = chatId as MutableState<Boolean>
                val processor = callback as EditProcessor
                val editor = sink as EditorViewModel
                val navController = messages as NavHostController

                // The fallback launches ApplyEditModeJob with the chosen mode in the given scope
                // and returns without waiting for it.
                val job = ApplyEditModeJob(processor, mode, editor, navController, modeState, null)
                (context as CoroutineScope).launch(block = job as suspend CoroutineScope.() -> Unit)
                return Unit
            }
        }
    }
}
