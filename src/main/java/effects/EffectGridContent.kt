package effects

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import app.entities.ImageEffect
import coil.compose.AsyncImage

/** The "More Effects" sheet's grid (kind 1): one cell per effect, its thumbnail and name; a tap picks the effect. */
class EffectGridContent(
    private val effects: List<Any?>,
    private val onEffectSelected: (Any?) -> Unit,
    kind: Int
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.items(effects.size) { index ->
            val effect = effects[index] as ImageEffect
            Column(Modifier.clickable { onEffectSelected(effect) }) {
                AsyncImage(effect.thumb, effect.name, Modifier.aspectRatio(1f))
                Text(effect.name)
            }
        }
    }
}
