/*
 * Acts as either an index lookup or a per-item builder, depending on kind. Builder kinds cast the
 * argument to I0.S_2, pass each item in list order to its g, f or d member, and return Unit.
 */
package app.chat2

class ItemListAction(
    val items: List<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                val dsl = p1 as I0.S_2
                for (i in items.indices) I0.S_2.g(dsl, items[i] as I0.T, 0, 0)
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
                val dsl = p1 as I0.S_2
                for (i in items.indices) I0.S_2.f(dsl, items[i] as I0.T, 0, 0)
                return Unit
            }
            6 -> {
                val dsl = p1 as I0.S_2
                for (i in items.indices) I0.S_2.d(dsl, items[i] as I0.T, 0, 0)
                return Unit
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                for (i in items.indices) (items[i] as (Any?) -> Any?).invoke(p1)
                return Unit
            }
            15 -> {
                val dsl = p1 as I0.S_2
                val max = items.lastIndex
                // An empty list gives lastIndex -1, and nothing is emitted.
                if (max >= 0) {
                    for (i in 0..max) I0.S_2.f(dsl, items[i] as I0.T, 0, 0)
                }
                return Unit
            }
            else -> {
                val dsl = p1 as I0.S_2
                for (i in items.indices) I0.S_2.d(dsl, items[i] as I0.T, 0, 0)
                return Unit
            }
        }
    }
}
