package app.chat2

import ai.image.ImageGenerationState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.entities.ImageEffect
import app.imagegen2.styles
import lazylist.LazyRowContent

/** A flag's action: kind 24 toggles it (the style picker's "More styles"), any other closes it (the upgrade dialog's dismiss). */
class StateAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = if (kind == 24) !state.value else false
    }
}

/**
 * The text-to-image form's style picker (lazylist's LazyRowContent): "None" and the bundled styles, the ones
 * picked here (newest first) under "More styles". A premium style asks a free user to upgrade (onUpgrade);
 * any other becomes the form's style.
 */
class StyleGridContent(
    private val state: MutableState<ImageGenerationState>,
    private val onUpgrade: () -> Unit,
    private val style: MutableState<String>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    private val recentlyUsed = mutableStateListOf<Any>()
    private val showRecentlyUsed = mutableStateOf(false)

    private val select: (Any) -> Unit = { item ->
        val name = item as String
        if (styles.any { it.name == name && it.isPremium } && !state.value.isPremium) {
            onUpgrade()
        } else {
            style.value = name
            recentlyUsed.remove(name)
            recentlyUsed.add(0, name)
        }
    }

    override fun invoke(scope: LazyListScope) {
        val names = listOf<Any>("None") + state.value.styles.keys
        LazyRowContent(null, recentlyUsed, names, state.value.isLoading, style.value, showRecentlyUsed, select, select).invoke(scope)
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
