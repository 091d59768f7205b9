/*
 * Acts as either an index lookup or a per-item builder, depending on kind. Builder kinds cast the
 * argument to a PlacementScope, place each item in list order at (0, 0), and return Unit.
 */
package app.chat2

import androidx.compose.ui.layout.Placeable

class ItemListAction(
    val items: List<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                val dsl = p1 as Placeable.PlacementScope
                for (i in items.indices) with(dsl) { (items[i] as Placeable).place(0, 0) }
                return Unit
            }
            // Lookup kinds read the item at the given index, so an index outside the list throws,
            // and they always return null.
            0, 2, 3, 5, 7, 8, 9, 10, 11, 12, 16, 17 -> {
                val index = (p1 as Number).toInt()
                @Suppress("UNUSED_VARIABLE")
                val item = items[index]
                return null
            }
            4, 14 -> {
                val dsl = p1 as Placeable.PlacementScope
                for (i in items.indices) with(dsl) { (items[i] as Placeable).placeRelative(0, 0) }
                return Unit
            }
            6 -> {
                val dsl = p1 as Placeable.PlacementScope
                for (i in items.indices) with(dsl) { (items[i] as Placeable).placeRelativeWithLayer(0, 0) }
                return Unit
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                for (i in items.indices) (items[i] as (Any?) -> Any?).invoke(p1)
                return Unit
            }
            15 -> {
                val dsl = p1 as Placeable.PlacementScope
                val max = items.lastIndex
                // An empty list gives lastIndex -1, and nothing is emitted.
                if (max >= 0) {
                    for (i in 0..max) with(dsl) { (items[i] as Placeable).placeRelative(0, 0) }
                }
                return Unit
            }
            else -> {
                val dsl = p1 as Placeable.PlacementScope
                for (i in items.indices) with(dsl) { (items[i] as Placeable).placeRelativeWithLayer(0, 0) }
                return Unit
            }
        }
    }
}
