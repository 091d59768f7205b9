/*
 * Collects the premium flag and stored preferences into Compose state, then passes them with
 * navigation and theme callbacks into one SettingsItemContent, which the list shows as its only
 * item.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.chat2.ScreenNavAction
import app.core.ManagerController
import app.core.themeMode
import app.home.HomeViewModel
import app.home.ThemeModeUpdater
import app.main.ThemeMode
import app.settings.ComposerCalls
import app.settings.SettingsItemContent
import app.textimage.LanguageRoute
import com.raven.ai.chat.art.editor.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The settings screen (Settings route): the settings rows of SettingsItemContent, with the premium
 * row opening the paywall, the language row the Language route and the dark-mode row switching the
 * stored theme mode.
 */
object ProfileScreen {
    @JvmStatic
    fun Content(navController: NavHostController, modifier: Modifier?, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) {
            val manager = koinInject<ManagerController>()
            val homeViewModel = koinViewModel<HomeViewModel>()
            val context = LocalContext.current
            // Theme updates launch in this scope, which is cancelled when Content leaves the
            // composition.
            val scope = rememberCoroutineScope()
            // Starts as false, so the premium row shows until the flow emits true.
            val premium by manager.manager.premiumFlow.produce(false)
            // Null until the data store first emits, so the dark-mode switch starts off even when
            // dark is stored.
            val mode by manager.manager.dataStore.data.produce(null)
            val rows = SettingsItemContent(
                R.string.settings_premium, R.string.settings_premium_summary, 0, premium,
                { ScreenNavAction(navController, 12)() },
                { navController.navigate(LanguageRoute.INSTANCE) },
                mode?.themeMode() == ThemeMode.DARK,
                { isDark -> scope.launch { ThemeModeUpdater(homeViewModel, isDark)() } },
                context,
            )
            // With changed 0, SettingsItemContent's skip check (0 and 0x11 == 16) fails, so the
            // rows render on every recomposition.
            LazyColumn(modifier ?: Modifier) { item { rows(this, currentComposer, 0) } }
        }
}

/**
 * Keyed on the flow, so a new flow instance restarts collection.
 */
@androidx.compose.runtime.Composable
private fun <T> kotlinx.coroutines.flow.Flow<T>.produce(initial: T) = produceState(initial, this) { collect { value = it } }
