package cards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.settings.ComposerCalls
import lazylist.LazyItemContent

/** The tools screen's effect card at an index: the style picker's effect tile (LazyItemContent kind 2). */
class ImageCardItems(
    private val items: List<*>,
    private val isPremium: Boolean,
    private val onSelect: (Any?) -> Unit,
    private val openIAP: () -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = ComposerCalls.run(composer) {
        scope.LazyItemContent(2, items as List<Any>, onSelect, isPremium, openIAP, index)
    }
}
