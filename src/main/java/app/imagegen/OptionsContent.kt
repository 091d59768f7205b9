/*
 * Renders one of three pieces of UI selected by kind: a model option whose click handler is
 * remembered across recompositions, an action button, or the main screen content padded by the
 * scaffold's inner padding. The meaning of callback, enabled and extra depends on that kind. The
 * fields are untyped, so each branch casts them, and a value of the wrong type for the chosen kind
 * fails at that cast.
 */
package app.imagegen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.chat.AnalyticsTracker as EventLogger
import buttons.ActionButtons
import screens.MainScreens
import session.SessionInfo

/**
 * Model option grid item (kind 0), action button list item (kind 1)
 * or the main screen body placed inside the scaffold padding (other kinds).
 */
internal class OptionsContent(
    private val callback: Any?,
    private val enabled: Boolean,
    private val extra: Any?,
    private val kind: Int,
) : (Any?, Composer, Int) -> Unit {

    /**
     * Always builds kind 0 and moves enabled into the second position of the primary constructor.
     */
    constructor(
        callback: () -> Unit,
        extra: () -> Unit,
        enabled: Boolean,
    ) : this(
        callback,
        enabled,
        extra,
        0,
    )

    override fun invoke(first: Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(507012076)
                    val enabled = enabled
                    val enabledChanged = composer.changed(enabled)
                    val callback = callback as () -> Unit
                    val callbackChanged = enabledChanged or composer.changed(callback)
                    val extra = extra as () -> Unit
                    val invalid = callbackChanged or composer.changed(extra)
                    var remembered = composer.rememberedValue()
                    // The click handler is rebuilt when enabled, callback or extra has changed, or
                    // on first composition when nothing is stored yet; otherwise the remembered
                    // one is reused.
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ModelOptionClick(enabled, callback, extra, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    GeneratorScreens.showModelOption("Nano Banana 🍌 ", 2131231090, onClick, composer, 6)
                }
            }

            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The button is enabled while the flag is false, and noError is true only when
                    // extra is null.
                    val buttonEnabled = !enabled
                    val noError = (extra as String?) == null
                    ActionButtons.ActionButton(
                        "",
                        callback as () -> Unit,
                        buttonEnabled,
                        false,
                        true,
                        noError,
                        composer,
                        24582,
                        8,
                    )
                }
            }

            else -> {
                val innerPadding = first as PaddingValues
                // Without caller-supplied bits for the padding parameter, the padding is compared
                // here: 4 marks it changed, 2 unchanged.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.changed(innerPadding)) 4 else 2)
                } else {
                    changed
                }
                // For example, changed 16 with unchanged padding gives dirty 18, which masks to 18
                // and skips; changed padding gives 20, which masks to 16 and redraws.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.padding(innerPadding)
                    MainScreens.Content(
                        callback as EventLogger,
                        modifier,
                        enabled,
                        extra as SessionInfo,
                        composer,
                        4096,
                    )
                }
            }
        }
    }

}
