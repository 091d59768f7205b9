package app.imagegen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.chat2.ItemKey
import cards.ImageCardItems

/** Fills a horizontal list with one card per image. */
internal class LazyRowContent(
    private val items: List<*>,
    private val enabled: Boolean,
    private val onSelect: (Any?) -> Unit,
    private val onAction: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val list = items
        val size = list.size
        // Keys come from ItemKey over the same list, so they stay in step with the card count
        // passed as size.
        val keys = ItemKey(list, 5)
        val itemContent = ImageCardItems(list, enabled, onSelect, onAction)
        // The card content is wrapped with a fixed key, which keeps its composition identity
        // stable across recompositions.
        scope.items(size, keys, itemContent = erased(composableLambdaInstance(-632812321, true, itemContent)))
    }
}

// A composable lambda as an item's content. Kotlin's checked cast to a function type would take the
// lambda's arity from its first interface (Function2) and fail; the erased cast keeps Function4.
@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T
