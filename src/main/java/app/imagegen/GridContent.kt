package app.imagegen

import composable.ComposableLambda
import grid.LazyGridScope
import rows.ActionRowContent
import runtime.MutableState
import spans.GridSpan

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
        scope.item(span = searchSpan, content = ComposableLambda(2079315174, searchField, true))
        // The items are emitted in a fixed order, so reordering these calls changes the grid
        // layout.
        scope.item(span = GridSpan(16), content = GeneratorSingletons.afterSearchField)

        val actionSpan = GridSpan(17)
        val actionRow = ActionRowContent(onAction, 3)
        scope.item(span = actionSpan, content = ComposableLambda(168650590, actionRow, true))
        scope.item(span = GridSpan(14), content = GeneratorSingletons.afterActionRow)

        val options = OptionsContent(onLeadingClick, onQueryChange, loading)
        // Clicks on the model option are gated by loading, because OptionsContent captures that
        // flag.
        scope.item(content = ComposableLambda(-1504939296, options, true))

        val trailingRow = ActionRowContent(onTrailingClick, 4)
        scope.item(content = ComposableLambda(1953233057, trailingRow, true))

        val historyRow = ActionRowContent(onOpenHistory, 5)
        scope.item(content = ComposableLambda(1116438114, historyRow, true))

        // Each ActionRowContent gets a distinct small kind number, which selects which row it
        // shows.
        val typeRow = ActionRowContent(typePower, 1)
        scope.item(content = ComposableLambda(279643171, typeRow, true))

        val quantityRow = ActionRowContent(quantityGear, 2)
        scope.item(content = ComposableLambda(-557151772, quantityRow, true))
    }

}
