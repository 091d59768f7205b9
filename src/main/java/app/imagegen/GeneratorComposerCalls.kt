package app.imagegen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.entities.ImageEffect
import app.settings.ComposerCalls

/** The tools grid's composables as its decompiled items call them, with the Composer at hand. */
object GeneratorScreens {
    @JvmStatic
    fun showModelOption(label: String, iconId: Int, onClick: () -> Unit, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) { app.imagegen.showModelOption(label, iconId, onClick) }

    /** The effects row: an effect's click goes to onSelect, a locked premium effect to openIAP. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun showSelectedImages(changed: Int, composer: Composer, effects: List<*>, openIAP: () -> Unit, onSelect: (Any?) -> Unit) =
        ComposerCalls.run(composer) { showImageEffects(effects as List<ImageEffect>, openIAP, onSelect) }

    @JvmStatic
    fun showTitleWithSubtitle(title: String, subtitle: String, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) { app.imagegen.showTitleWithSubtitle(title, subtitle) }
}

/** The tools grid's two title items, shared. */
object GeneratorSingletons {
    @JvmField
    val afterSearchField: Any = composableLambdaInstance(-1146429520, false, ItemContent.aiArtTitle)

    @JvmField
    val afterActionRow: Any = composableLambdaInstance(1709484753, false, ItemContent.resourceTitle)
}
