package app.imagegen

import app.entities.ImageEffect

/** An effect tile's click: a premium effect asks a free user to upgrade (selectedValue), any other is selected. */
class ItemSelectAction(
    private val enabled: Boolean,
    private val onSelect: (Any) -> Unit,
    private val effect: ImageEffect,
    private val selectedValue: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (effect.isPremium && !enabled) selectedValue() else onSelect(effect)
    }
}
