/*
 * Fills a LazyListScope with one style section each time it is invoked. Items are added in a fixed
 * order: the optional header, the more-styles title row, the first list only while showSection is
 * true, then the second list always. Both lists receive title as their selected value and reverse
 * as their enabled flag.
 */
package lazylist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.chat2.ItemKey
import app.imagegen.OptionsContent

class LazyRowContent(
    private val header: (() -> Unit)?,
    private val firstItems: List<Any>,
    private val secondItems: List<Any>,
    private val reverse: Boolean,
    private val title: String,
    private val showSection: MutableState<Boolean>,
    private val firstItemContent: (item: Any) -> Unit,
    private val secondItemContent: (item: Any) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        if (header != null) {
            // The OptionsContent instance is called directly as a composable lambda, given this
            // item scope and the current composer.
            p1.item {
                OptionsContent(
                    header,
                    reverse,
                    title,
                    1
                ).invoke(this, currentComposer, 0)
            }
        }

        p1.item {
            MoreStylesItem(
                showSection = showSection,
                reverse = reverse
            )
        }

        // The first list's items are added only if showSection is true at the moment this content
        // is built.
        if (showSection.value) {
            val items = firstItems
            p1.items(
                count = items.size,
                key = ItemKey(
                    list = items,
                    kind = 11
                )
            ) { index ->
                LazyItemContent(
                    kind = 0,
                    items = items,
                    onSelect = firstItemContent,
                    enabled = reverse,
                    selectedValue = title,
                    index = index
                )
            }
        }
        // The second list is added whatever showSection holds, so it stays in the row while the
        // first list is hidden.
        val items = secondItems
        p1.items(
            count = items.size,
            key = ItemKey(
                list = items,
                kind = 12
            )
        ) { index ->
            LazyItemContent(
                kind = 1,
                items = items,
                onSelect = secondItemContent,
                enabled = reverse,
                selectedValue = title,
                index = index
            )
        }
    }
}
