/*
 * Routes values from a Flow to one of several targets, chosen by the kind number fixed at
 * construction, so a single collector class serves many flows. Each branch casts target and value
 * to the types that branch expects. A kind paired with the wrong target or value type fails with
 * ClassCastException at the first emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sessions

import ai.image.ImageGenerationState
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Final
import androidx.navigation.NavController
import app.chat2.AudioViewModel
import app.chat2.ChatSideEffect
import app.chat2.OpenChatSideEffect
import app.discount.DiscountPlanResult
import app.discount.ErrorState
import app.discount.SuccessState
import app.home.HomeViewModel
import app.imagegen2.ExportViewModel
import app.main.SearchViewModel
import app.textimage.Purchase
import chat.models.ChatState
import editor.media.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Shared collector; `kind` selects which target is updated with each emitted value.
internal class StateCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 is the one SessionCollectJob uses, and it stores each emitted SessionData as
            // the current session.
            0 -> (target as SessionDatastore).currentSessionData.set(value as SessionData)
            // Kind 1 ignores the emitted value and uses each emission only as a signal to read
            // data and update the store's cache.
            1 -> {
                val store = target as DataStoreImpl<*>
                // The call is made only while the current state is not already Final.
                if (store.inMemoryCache.currentState !is Final) {
                    store.readDataAndUpdateCache(true)
                }
            }
            2 -> {
                val state = value as ChatState
                (target as AudioViewModel).chatState.update { state }
            }
            // Casting through Number accepts Int, Float or any other numeric emission before
            // conversion.
            3 -> {
                val floatValue = (value as Number).toFloat()
                (target as MotionDurationScaleImpl).scaleFactor = floatValue
            }
            4 -> {
                val state = value as ImageGenerationState
                (target as ExportViewModel).mutableState.update { state }
            }
            // Only OpenChatSideEffect triggers navigation to the Purchase route; other side
            // effects are ignored.
            5 -> if (value as ChatSideEffect == OpenChatSideEffect) {
                (target as NavController).navigate(Purchase("chat_side_effect"), null, null)
            }
            // Kind 6 ignores the emitted value.
            6 -> {
                val state = target as InputMethodManagerImpl
                // Below API 34 this value causes no action (startStylusHandwriting checks the level).
                state.startStylusHandwriting()
            }
            7 -> {
                val booleanValue = value as Boolean
                (target as HomeViewModel).uiState.update { it.copy(isEnabled = booleanValue) }
            }
            8 -> {
                // Both SuccessState and ErrorState end in the same onFinished call, so the
                // callback runs once per result whichever way it went.
                val onFinished = target as () -> Unit
                when (value as DiscountPlanResult) {
                    is SuccessState -> onFinished()
                    is ErrorState -> onFinished()
                }
            }
            9 -> {
                val intValue = (value as Number).toInt()
                (target as SearchViewModel).selectedIndex.update { intValue }
            }
            else -> {
                val booleanValue = value as Boolean
                (target as LoginViewModel).uiState.update { it.copy(isLoading = booleanValue) }
            }
        }
    }
}
