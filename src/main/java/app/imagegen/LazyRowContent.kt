package app.imagegen

import cards.ImageCardItems
import composable.ComposableLambda
import keys.ListKeys
import lazylist.LazyListScope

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
        // Keys come from ListKeys over the same list, so they stay in step with the card count
        // passed as size.
        val keys = ListKeys(list, 5)
        val itemContent = ImageCardItems(list, enabled, onSelect, onAction)
        // The card content is wrapped with a fixed key, which keeps its composition identity
        // stable across recompositions.
        scope.items(size, keys, ComposableLambda(-632812321, itemContent, true))
    }
}
