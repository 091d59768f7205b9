/*
 * Routes many small Compose callbacks through one class, with kind picking a branch that reads or
 * writes the single shared MutableState. Depending on kind, that state holds an ExoPlayer, a
 * Shape, a String, a Boolean, a Float, an Int or a TextFieldValue, so each instance must get a
 * state of the matching type or the casts throw. Only kinds 0 and 1 return an object; every other
 * kind returns Unit.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.media3.exoplayer.ExoPlayer

class PlayerStateCallback(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Returns a PlayerReleaseAction built on the same state rather than acting itself.
            0 -> return PlayerReleaseAction(state, 0)
            1 -> {
                val ctx = arg as Context
                // Builds a PlayerView for the given Context, bound to the current player, with the
                // controller shown automatically and the next, previous, fast-forward and rewind
                // buttons hidden.
                val view = androidx.media3.ui.PlayerView(ctx)
                view.setPlayer(state.value as ExoPlayer?)
                view.setUseController(true)
                view.setShowNextButton(false)
                view.setShowPreviousButton(false)
                view.setShowFastForwardButton(false)
                view.setShowRewindButton(false)
                view.setControllerAutoShow(true)
                view.setResizeMode(0)
                return view
            }
            2 -> {
                val playerView = arg as androidx.media3.ui.PlayerView
                // Rebinds an existing view to whatever player the state now holds; a null value
                // detaches it.
                playerView.setPlayer(state.value as ExoPlayer?)
                return Unit
            }
            3 -> {
                val value = arg as String
                state.value = value
                return Unit
            }
            4 -> {
                val scope = arg as GraphicsLayerScope
                scope.clip = true
                // The state must hold a Shape here, and the layer is clipped to it.
                scope.shape = state.value as Shape
                return Unit
            }
            5 -> {
                val scope = arg as GraphicsLayerScope
                scope.clip = true
                scope.shape = state.value as Shape
                return Unit
            }
            6 -> {
                state.value = false
                return Unit
            }
            7 -> {
                state.value = arg as Float
                return Unit
            }
            8 -> {
                state.value = true
                return Unit
            }
            9 -> {
                state.value = true
                return Unit
            }
            10 -> {
                state.value = false
                return Unit
            }
            11 -> {
                // Keeps only the horizontal offset, as an Int.
                state.value = (arg as IntOffset).x
                return Unit
            }
            12 -> {
                state.value = (arg as IntOffset).x
                return Unit
            }
            13 -> {
                val value = arg as String
                val styles = app.imagegen2.styles
                state.value = value
                return Unit
            }
            14 -> {
                val value = arg as String
                val styles = app.imagegen2.styles
                state.value = value
                return Unit
            }
            15 -> {
                state.value = (arg as FocusState).isFocused
                return Unit
            }
            16 -> {
                state.value = (arg as FocusState).isFocused
                return Unit
            }
            else -> {
                // Any kind above 16 stores the TextFieldValue as given.
                state.value = arg as TextFieldValue
                return Unit
            }
        }
    }
}
