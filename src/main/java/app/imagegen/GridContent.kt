/*
 * Fills a lazy vertical grid with the generator screen's items, in the order the item calls are
 * made. The order is a search field item, a shared item, an action row, another shared item, the
 * model option item and then four more action rows. Each per-screen item wraps a content object,
 * built from the constructor's callbacks and flags, in a composable lambda with a fixed key, and
 * gridItem converts it to the type the grid expects. Only the first four items get an explicit
 * span; the rest use the grid's default.
 */
package app.imagegen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import rows.ActionRowContent
import spans.GridSpan

// A grid item's content: the composable lambdas below are run as such
private typealias GridItem = @Composable LazyGridItemScope.() -> Unit

// A composable lambda as a grid item. Kotlin's checked cast to a function type would take the
// lambda's arity from its first interface (Function2) and fail; the erased cast keeps Function3.
@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T
/**
 * Takes Any so the wrapped content objects and the GeneratorSingletons values pass through the
 * same conversion.
 */
private fun gridItem(content: Any): GridItem = erased(content)

/** Builds the items of the generator's vertical grid. */
internal class GridContent(
    private val onQueryChange: () -> Unit,
    private val onItemSelected: (Any?) -> Unit,
    private val state: MutableState<*>,
    private val onAction: () -> Unit,
    private val loading: Boolean,
    private val onLeadingClick: () -> Unit,
    private val onTrailingClick: () -> Unit,
    private val onOpenHistory: () -> Unit,
    private val typePower: () -> Unit,
    private val quantityGear: () -> Unit,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        val searchSpan = GridSpan(15)
        // The three-argument constructor picks kind 0, the selected-images item, with
        // onQueryChange as its extra callback and onItemSelected as its source.
        val searchField = SearchFieldContent(onQueryChange, onItemSelected, state)
        scope.item(span = searchSpan, content = gridItem(composableLambdaInstance(2079315174, true, searchField)))
        scope.item(span = GridSpan(16), content = gridItem(GeneratorSingletons.afterSearchField))

        val actionSpan = GridSpan(17)
        val actionRow = ActionRowContent(onAction, 3)
        scope.item(span = actionSpan, content = gridItem(composableLambdaInstance(168650590, true, actionRow)))
        scope.item(span = GridSpan(14), content = gridItem(GeneratorSingletons.afterActionRow))

        // This constructor yields kind 0, the model option item; note that loading arrives as its
        // enabled flag.
        val options = OptionsContent(onLeadingClick, onQueryChange, loading)
        scope.item(content = gridItem(composableLambdaInstance(-1504939296, true, options)))

        val trailingRow = ActionRowContent(onTrailingClick, 4)
        scope.item(content = gridItem(composableLambdaInstance(1953233057, true, trailingRow)))

        val historyRow = ActionRowContent(onOpenHistory, 5)
        scope.item(content = gridItem(composableLambdaInstance(1116438114, true, historyRow)))

        val typeRow = ActionRowContent(typePower, 1)
        scope.item(content = gridItem(composableLambdaInstance(279643171, true, typeRow)))

        val quantityRow = ActionRowContent(quantityGear, 2)
        scope.item(content = gridItem(composableLambdaInstance(-557151772, true, quantityRow)))
    }

}
