/*
 * Renders one of two composable contents, picked by the integer `kind` fixed at construction, with
 * the untyped `data` and `extra` cast to what that branch needs. Kind 0 draws a bottom-sheet body:
 * a title and a three-column grid of effects. In that case `data` must be the effect list and
 * `extra` the selection callback. Any other kind builds a `MediaItem` from a `Uri` and hands it to
 * `PlayerOverlay`, together with a `PlayerState` and the `Modifier` passed in at call time.
 */
package picker

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import effects.EffectGridContent
import app.chat.ui.theme.LocalAppColors
import app.chat.ui.theme.LocalAppTypography
import app.chat.ui.theme.textColor
import app.player.PlayerState
import app.ui.prompt.PromptComposablesKt

/**
 * The constructor values are only cast inside `invoke`, so a value of the wrong type for the
 * chosen kind throws `ClassCastException` during composition, not here.
 */
class EffectsSheetLambda(
    private val kind: Int,
    private val data: Any?,
    private val extra: Any?
) {

    @Composable
    operator fun invoke(argument: Any) {
        when (kind) {
            // -------------------------------
            // MODAL BOTTOM SHEET CONTENT
            // -------------------------------
            0 -> {
                androidx.compose.foundation.layout.Column(
                    modifier = androidx.compose.ui.Modifier.padding(16.dp)
                ) {
                    Text("More Effects", color = LocalAppColors.current.textColor, style = LocalAppTypography.current.titleMedium)
                    @Suppress("UNCHECKED_CAST")
                    val effects = data as List<Any?>
                    @Suppress("UNCHECKED_CAST")
                    val onEffectSelected = extra as (Any?) -> Unit
                    // Keyed on both the list and the callback, so the grid content is rebuilt only
                    // when either of them changes by equality.
                    val gridContent = remember(effects, onEffectSelected) {
                        EffectGridContent(effects, onEffectSelected, 1)
                    }
                    // With three fixed columns, seven effects lay out as rows of 3, 3 and 1, with
                    // 12 dp between cells in both directions.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        content = gridContent
                    )
                }
            }


            // -------------------------------
            // GENERIC COMPOSABLE CONTENT
            // -------------------------------
            else -> {
                // For any non-zero kind, the caller must pass a `Modifier` as the argument.
                val modifier = argument as Modifier
                // A null `data` is passed straight through to `setUri`.
                val mediaItem = MediaItem.Builder().setUri(data as Uri?).build()
                PromptComposablesKt.PlayerOverlay(mediaItem, extra as PlayerState, modifier, currentComposer, 0)
            }
        }
    }
}
