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
        // The search field, its follower, the action row and its follower each take an explicit
        // span. The option and action rows after them use the default span.
        val searchSpan = GridSpan(15)
        val searchField = SearchFieldContent(onQueryChange, onItemSelected, state)
        scope.item(span = searchSpan, content = composableLambdaInstance(2079315174, true, searchField) as GridItem)
        // The items are emitted in a fixed order, so reordering these calls changes the grid
        // layout.
        scope.item(span = GridSpan(16), content = GeneratorSingletons.afterSearchField as GridItem)

        val actionSpan = GridSpan(17)
        val actionRow = ActionRowContent(onAction, 3)
        scope.item(span = actionSpan, content = composableLambdaInstance(168650590, true, actionRow) as GridItem)
        scope.item(span = GridSpan(14), content = GeneratorSingletons.afterActionRow as GridItem)

        val options = OptionsContent(onLeadingClick, onQueryChange, loading)
        // Clicks on the model option are gated by loading, because OptionsContent captures that
        // flag.
        scope.item(content = composableLambdaInstance(-1504939296, true, options) as GridItem)

        val trailingRow = ActionRowContent(onTrailingClick, 4)
        scope.item(content = composableLambdaInstance(1953233057, true, trailingRow) as GridItem)

        val historyRow = ActionRowContent(onOpenHistory, 5)
        scope.item(content = composableLambdaInstance(1116438114, true, historyRow) as GridItem)

        // Each ActionRowContent gets a distinct small kind number, which selects which row it
        // shows.
        val typeRow = ActionRowContent(typePower, 1)
        scope.item(content = composableLambdaInstance(279643171, true, typeRow) as GridItem)

        val quantityRow = ActionRowContent(quantityGear, 2)
        scope.item(content = composableLambdaInstance(-557151772, true, quantityRow) as GridItem)
    }

}
