package app.chat2

import androidx.compose.runtime.MutableState
import app.entities.ImageEffect

/** The style picker's "More styles" toggle: opens or closes the section it holds. */
class SectionToggle(private val showSection: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        showSection.value = !showSection.value
    }
}

/**
 * A lazy list's key of the item at an index: kind 5 the tools screen's effect (its id), kinds 11 and 12
 * the style picker's two lists (the style's name, told apart by list, as a style may stand in both).
 */
class ItemKey(private val list: List<*>, private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = when (kind) {
        5 -> (list[index] as ImageEffect).id
        else -> "$kind:${list[index]}"
    }
}
