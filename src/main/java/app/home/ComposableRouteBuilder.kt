/*
 * Supplies the composable bodies of two destinations as Function4 lambdas, chosen by kind. Kind 0
 * draws the drawer content with a close callback built from the coroutine scope and drawer state
 * in firstArg and secondArg. Any other kind reads a usage snapshot from the State in secondArg and
 * draws the usage panel with two navigation callbacks and a selection callback bound to the view
 * model in firstArg. Each callback is cached in the composition and rebuilt only when an object it
 * captures changes.
 */
package app.home

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.chat2.ScreenNavAction as ChatNavAction
import app.chat2.DispatchAction
import app.player.ComposeLambda
import app.screens.MainScreens
import app.usage.UsageState
import app.usage.UsagePanel
import kotlinx.coroutines.CoroutineScope

/**
 * The stored arguments are untyped and each branch casts them, so a kind paired with arguments of
 * the wrong types throws ClassCastException on first composition.
 */
class ComposableRouteBuilder(
    val navController: NavHostController,
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(
        scope: Any?,
        backStackEntry: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? {
        when (this.kind) {
            0 -> {
                val composer2 = composer as Composer
                composer2.startReplaceGroup(-1175459771)
                val coroutineScope = this.firstArg as CoroutineScope
                val scopeChanged = composer2.changedInstance(coroutineScope)
                val drawerState = this.secondArg as DrawerState
                // The non-short-circuit or makes changed(drawerState) run on every pass, which
                // keeps the composer's slot reads in the same order each time; the callback is
                // rebuilt if either the scope or the drawer state differs from the last pass.
                val invalid = scopeChanged or composer2.changed(drawerState)
                var onClose = composer2.rememberedValue()
                // rememberedValue yields Composer.Empty on the first composition, so the callback
                // is created then even though nothing reports a change.
                if (invalid || onClose === Composer.Empty) {
                    onClose = DispatchAction(7, coroutineScope, drawerState)
                    composer2.updateRememberedValue(onClose)
                }
                composer2.endReplaceGroup()
                MainScreens.DrawerContent(null, navController, onClose as () -> Unit, composer2, 0)
            }
            else -> {
                val composer2 = composer as Composer
                val usageState = this.secondArg as State<*>
                // Each read of usageState.value is a State read, so this body recomposes when the
                // snapshot is replaced; the four fields come from separate reads.
                val isActive = (usageState.value as UsageState).isActive
                val maximum = (usageState.value as UsageState).maximum
                val current = (usageState.value as UsageState).current
                val remaining = (usageState.value as UsageState).remaining
                composer2.startReplaceGroup(-1175410912)
                val firstChanged = composer2.changedInstance(navController)
                var onFirstAction = composer2.rememberedValue()
                if (firstChanged || onFirstAction === Composer.Empty) {
                    onFirstAction = ChatNavAction(navController, 12)
                    composer2.updateRememberedValue(onFirstAction)
                }
                composer2.endReplaceGroup()
                composer2.startReplaceGroup(-1175406483)
                val secondChanged = composer2.changedInstance(navController)
                var onSecondAction = composer2.rememberedValue()
                if (secondChanged || onSecondAction === Composer.Empty) {
                    onSecondAction = ChatNavAction(navController, 13)
                    composer2.updateRememberedValue(onSecondAction)
                }
                composer2.endReplaceGroup()
                composer2.startReplaceGroup(-1175402618)
                val viewModel = this.firstArg as HomeViewModel
                val viewModelChanged = composer2.changedInstance(viewModel)
                var onSelect = composer2.rememberedValue()
                if (viewModelChanged || onSelect === Composer.Empty) {
                    onSelect = ComposeLambda(viewModel, 2)
                    composer2.updateRememberedValue(onSelect)
                }
                composer2.endReplaceGroup()
                // current is passed before maximum, the reverse of the order they were read in.
                UsagePanel.Content(
                    null,
                    isActive,
                    current,
                    maximum,
                    remaining,
                    onFirstAction as () -> Unit,
                    onSecondAction as () -> Unit,
                    onSelect as (Any?) -> Unit,
                    composer2,
                    0,
                )
            }
        }
        return Unit
    }
}
