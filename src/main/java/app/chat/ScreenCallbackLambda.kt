/*
 * Implements one Function1 whose kind field picks one of fifteen numbered callback bodies or a
 * fallback body, with target and holder carrying that body's captured values under casts fixed per
 * kind. The bodies cover chat stream errors, permission results and lifecycle registration, lazy
 * grid and list items, image and color picks that feed edit view models, pointer gesture math, and
 * building a multipart chat request. Most kinds return Unit; kinds 1, 6, 7 and 13 return an object
 * built from the captured values.
 */
package app.chat

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import app.canvas.CanvasState
import app.canvas.CanvasTapFollowUpJob
import app.canvas.CanvasTapJob
import app.chat.ui.GridItemContent
import app.cleanup.LauncherDisposer
import app.export.EditorViewModel
import app.model.ImageFormat
import app.effects.ObserverDisposer
import app.imageedit.ImageEditViewModel
import app.elbevan.edit.AddImages
import app.elbevan.edit.ElbeVanEditState
import app.chat2.ItemListAction
import app.options.OptionCatalog
import app.options.OptionItemContent
import app.options.OptionsModel
import app.permissions.PermissionGroupState
import app.permissions.lifecycle.PermissionObserver
import app.permissions.lifecycle.PermissionObserverDisposer
import app.permissions.lifecycle.WatchedPermission
import app.prompt.PromptViewModel
import app.prompt.TextEntered
import app.textimage.EditorResultRoute
import app.util.Bitmaps
import chat.models.MediaContent
import app.entities.ChatStreamResult
import chat.stream.ChatContent
import chat.stream.ChatMessage
import chat.stream.StreamParser
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.HeadersBuilder
import io.ktor.utils.io.InternalAPI
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlin.jvm.internal.Ref
import request.RequestParams
import timber.log.Timber

// Several lambda bodies share this class; `kind` selects which one runs.
class ScreenCallbackLambda(
    val kind: Int,
    val target: Any?,
    val holder: Any?
) : Function1<Any?, Any?> {

    /**
     * Secondary constructor for kind 5: the callback goes into target and the permission group
     * state into holder, matching the casts in that branch.
     */
    constructor(
        holder: PermissionGroupState,
        target: (Map<String, Boolean>) -> Unit
    ) : this(5, target, holder)

    /**
     * Each branch casts p1, target and holder to fixed types, so invoking with values that do not
     * fit the kind throws ClassCastException at the first cast. Kinds 1, 6, 7 and 13 return early
     * with an object; every other kind falls through to Unit.
     */
    @OptIn(InternalAPI::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val message = p1 as String
                (target as (String) -> Unit).invoke(message)

                // Error path for a chat stream: the error callback runs first, then the shared
                // deferred is failed with the message, but only if no success or earlier failure
                // completed it, so the first outcome is the one kept.
                val deferred = holder as CompletableDeferred<Result<ChatStreamResult>>
                if (!deferred.isCompleted) {
                    deferred.complete(Result.failure(Exception(message)))
                }
            }
            1 -> {
                // Kind 1 adds a PermissionObserver for the watched permission to the owner's
                // lifecycle and returns a PermissionObserverDisposer holding that same owner,
                // observer and permission.
                val permission = holder as WatchedPermission
                val observer = PermissionObserver(permission, 0)
                val lifecycleOwner = target as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                return PermissionObserverDisposer(lifecycleOwner, observer, permission, 0)
            }
            2 -> {
                val isGranted = p1 as Boolean
                // Kind 2 handles a single permission result: true runs the target action, false
                // only shows a long toast, using holder as the Context.
                if (isGranted) {
                    (target as () -> Unit)()
                } else {
                    Toast.makeText(
                        holder as Context,
                        "Microphone permission is required for voice recording",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            3 -> {
                val search = p1 as LazyGridScope
                val urls = (target as MediaContent).urls
                val onClick = holder as () -> Unit
                // Registers urls.size grid items; ItemListAction supplies each index's content
                // type and GridItemContent draws each cell with the click action. An empty url
                // list adds no items.
                search.items(
                    urls.size,
                    contentType = ItemListAction(urls, 2) as (Int) -> Any?,
                    itemContent = GridItemContent(onClick, urls, 0)
                        as @Composable LazyGridItemScope.(Int) -> Unit
                )
            }
            4 -> {
                // Kind 4 forwards the text to the callback first and only then clears the boolean
                // state, so the callback still sees the state as true.
                val message = p1 as String
                (target as (String) -> Unit).invoke(message)
                (holder as MutableState<Boolean>).value = false
            }
            5 -> {
                val permissionsResult = p1 as Map<String, Boolean>
                val component = holder as PermissionGroupState

                // Refresh the stored status of every permission that came back in the result.
                for (permission in permissionsResult.keys) {
                    // Entries are matched by permission name; names with no entry, or with a null
                    // map value, are skipped. The status is recomputed with checkStatus rather
                    // than copied from the map value. The whole map goes to the callback only
                    // after the loop, so the callback sees the refreshed statuses.
                    val entry = component.entries.firstOrNull { it.permission == permission }
                    val isGranted = permissionsResult[permission]

                    if (entry != null && isGranted != null) {
                        val newStatus = entry.checkStatus()
                        entry.status.value = newStatus
                    }
                }
                (target as (Map<String, Boolean>) -> Unit).invoke(permissionsResult)
            }
            6 -> {
                val component = target as PermissionGroupState
                // Kind 6 stores the launcher on the group state and returns a LauncherDisposer for
                // that same state.
                component.launcher = holder as ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>

                return LauncherDisposer(component, 5)
            }
            7 -> {
                val owner = target as Lifecycle
                val observe = holder as LifecycleObserver
                // Kind 7 adds the observer to the lifecycle and returns an ObserverDisposer built
                // from the same lifecycle and observer.
                owner.addObserver(observe)

                return ObserverDisposer(6, owner, observe)
            }
            8 -> {
                // Kind 8 clears the boolean state before sending TextEntered to the view model,
                // the reverse of the order used in kind 4.
                val prompt = p1 as String
                (holder as MutableState<Boolean>).value = false
                (target as PromptViewModel).onEvent(TextEntered(prompt))
            }
            9 -> {
                val lazyList = p1 as LazyListScope
                val options = OptionCatalog.all

                // Same pattern as kind 3, but over the fixed OptionCatalog list; each row also
                // gets the options model and the string state held in holder.
                lazyList.items(
                    options.size,
                    contentType = ItemListAction(options, 8) as (Int) -> Any?,
                    itemContent = OptionItemContent(options, target as OptionsModel, holder as MutableState<String>, 0)
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            10 -> {
                val uris = p1 as List<Uri>
                if (uris.isNotEmpty()) {
                    val currentState = holder as State<ElbeVanEditState>
                    // Caps the selection at five images in total. With 3 already selected and 4
                    // picked, remainingSpace is 2, so only the first two Uris are dispatched. With
                    // exactly 5 selected, take(0) is empty and nothing is dispatched.
                    val remainingSpace = 5 - currentState.value.selectedImageUris.size
                    val newImages = uris.take(remainingSpace)

                    if (newImages.isNotEmpty()) {
                        (target as ImageEditViewModel).dispatch(AddImages(newImages))
                    }
                }
            }
            11 -> {
                val canvasState = holder as CanvasState
                val scope = target as CoroutineScope

                // Each launch returns at once, so the follow-up job is started without waiting for
                // the first job to finish.
                scope.launch(block = CanvasTapJob(canvasState, null) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = CanvasTapFollowUpJob(canvasState, null) as suspend CoroutineScope.() -> Unit)
            }
            12 -> {
                val change = p1 as PointerInputChange
                val startX = change.position.x

                val previousX = target as MutableState<Offset>
                // deltaX is the horizontal distance from the stored offset to the current pointer,
                // and the product below equals deltaX squared. The flag is therefore true while
                // that distance is under about 70.7: a delta of 60 gives 3600 (true), while 80
                // gives 6400 (false).
                val deltaX = previousX.value.x - startX
                (holder as MutableState<Boolean>).value = (previousX.value.x - startX) * deltaX < 5000f
            }
            13 -> {
                // toInt truncates toward zero, so drags of 12.7 and -3.9 become IntOffset(12, -3);
                // the fractions stay in the refs.
                val deltaX = (target as Ref.FloatRef).element.toInt()
                val deltaY = (holder as Ref.FloatRef).element.toInt()
                return IntOffset(deltaX, deltaY)
            }
            14 -> {
                val color = p1 as String
                // Color.parseColor throws IllegalArgumentException for an unrecognised string,
                // before the editor is touched. On success the solid bitmap becomes the
                // background, the mode is set to CHANGE_BG, and only then does navigation move to
                // the result route.
                val bitmap = Bitmaps.solidColor(Color.parseColor(color))
                val editor = target as EditorViewModel
                editor.setBackground(bitmap)
                editor.setMode(ImageFormat.CHANGE_BG)
                (holder as NavHostController).navigate(EditorResultRoute.INSTANCE)
            }
            else -> {
                val formData = p1 as FormBuilder
                val request = target as RequestParams
                // The fallback body fills a multipart form: the text fields user_id, prompt and
                // nano come first, then chat_history, then every image file and the optional audio
                // clip.
                formData.append("user_id", request.userId)
                val prompt = request.prompt
                formData.append("prompt", prompt)

                val aspectRatio = request.nano
                formData.append("nano", aspectRatio)

                val api = holder as StreamParser
                // Each finished call becomes a user message with a text content array and an
                // assistant message with a plain string; an empty history is sent as "[]".
                val chatHistoryStr = if (api.pendingTools.isNotEmpty()) {
                    val chatHistory = api.pendingTools

                    // flatMap keeps the order of pendingTools and gives two messages per entry,
                    // user then assistant, so 3 entries produce 6 messages.
                    val historyMessages = chatHistory.flatMap { historyItem ->
                        listOf(
                            ChatMessage(api.json.encodeToJsonElement(listOf(ChatContent(historyItem.prompt))), "user"),
                            ChatMessage(JsonPrimitive(historyItem.response), "assistant")
                        )
                    }

                    listOf(ChatContent(prompt))
                    api.json.encodeToString(historyMessages)
                } else {
                    "[]"
                }
                formData.append("chat_history", chatHistoryStr)

                // Timber.tag applies only to the next log call on this thread, so it tags the Chat
                // request line and not the later per-file lines.
                Timber.tag("RAVEN_API")
                Timber.d("Chat request")

                for (imageFile in request.files) {
                    imageFile.name
                    imageFile.length()
                    Timber.d("Attaching file")

                    // The whole file is read into memory with readBytes before it is appended.
                    val fileBody = imageFile.readBytes()

                    val headers = HeadersBuilder()
                    // Each image part gets a fixed image/png content type and carries its File
                    // name in Content-Disposition.
                    headers.append("Content-Type", "image/png")
                    headers.append("Content-Disposition", "filename=\"" + imageFile.name + "\"")

                    // All images use the same form key, files, so the request carries repeated
                    // parts under one name.
                    formData.append("files", fileBody, headers.build())
                }

                // When audio is present it is also appended under files, after the images, and
                // marked audio/mp4; a null audio adds nothing.
                request.audio?.let { audioFile ->
                    val fileUri = audioFile.file
                    val fileBody = fileUri.readBytes()

                    val headers = HeadersBuilder()
                    headers.append("Content-Type", "audio/mp4")
                    headers.append("Content-Disposition", "filename=\"" + fileUri.name + "\"")

                    formData.append("files", fileBody, headers.build())
                }
            }
        }
        return Unit
    }
}
