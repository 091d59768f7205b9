/*
 * The app's home screen. Content lets a caller that holds only a raw Composer run HomeScreen.
 * HomeScreen takes HomeViewModel, ManagerController and SettingsRepository from Koin, works out
 * the usage counts again on each ui state change, and runs the banner check the same way. It lays
 * out a modal drawer around a Scaffold. Two ComposableRouteBuilder objects (kinds 0 and 1) fill
 * the drawer sheet, and every tap on the page goes through ScreenNavAction or a typed
 * navController route.
 */
package app.bridge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import app.home.ConsentUpdateContinuation
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.chat2.ScreenNavAction
import app.core.ManagerController
import app.core.SettingsRepository
import app.home.ComposableRouteBuilder
import app.home.HomeItemContent
import app.home.HomeViewModel
import app.settings.ComposerCalls
import app.textimage.Chat
import app.textimage.History
import app.textimage.ToolsRoute
import app.usage.UsageState
import com.raven.ai.chat.art.editor.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The home screen (Home route): the top bar (drawer menu, premium), the AI generator card and the
 * section buttons, the chat and tools; the drawer holds the app's destinations and the usage panel.
 */
object ZBridgeScreen {
    /**
     * A null modifier becomes the default Modifier, and the changed flags are not passed on to
     * HomeScreen.
     */
    @JvmStatic
    fun Content(navController: NavHostController, modifier: Modifier?, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) { HomeScreen(navController, modifier ?: Modifier) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HomeScreen(navController: NavHostController, modifier: Modifier) {
    val viewModel = koinViewModel<HomeViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    val manager = koinInject<ManagerController>()
    val settings = koinInject<SettingsRepository>()
    // Keyed on uiState, so the counts are read again each time the ui state changes; until the
    // first read finishes, the panel sees the default UsageState().
    val usage = produceState(UsageState(), uiState) {
        val premium = settings.isPremium()
        val maximum = if (premium) 500 else 5
        val remaining = settings.remainingGenerations(manager)
        // For example, a free user with 3 generations left gets a maximum of 5, 2 used and 3
        // remaining; a premium user's maximum is 500.
        value = UsageState(premium, maximum, maximum - remaining, remaining)
    }
    // The discount banner, when HomeViewModel.shouldShowBanner says so (ConsentUpdateContinuation),
    // with the time left on the timer that the stored state keeps.
    val showBanner = remember { mutableStateOf(false) }
    // Keyed on viewModel and uiState, so each new ui state cancels the running check and starts it
    // again with this effect's scope; showBanner is the state it sets.
    LaunchedEffect(viewModel, uiState) { ConsentUpdateContinuation(viewModel, false, showBanner)(this) }
    val bannerLeft by viewModel.preferences.bannerDelay.collectAsState(0L)
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // Rebuilt only when the nav controller, scope or drawer state changes. The usage key is the
    // State object that produceState remembers, not its value, so new counts do not rebuild the
    // panel's builder.
    val drawer = remember(navController, scope, drawerState) { ComposableRouteBuilder(navController, scope, drawerState, 0) }
    val usagePanel = remember(navController, viewModel, usage) { ComposableRouteBuilder(navController, viewModel, usage, 1) }
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet {
                // Called with no extra arguments and changed flags of 0, so the drawer items come
                // first in the sheet and the usage panel sits below them.
                drawer(null, null, currentComposer, 0)
                usagePanel(null, null, currentComposer, 0)
            }
        },
    ) {
        // The caller's modifier applies to the Scaffold, not to the drawer around it.
        Scaffold(
            modifier = modifier,
            topBar = {
                TopAppBar(
                    title = { Text(uiState.appTitle.ifEmpty { stringResource(R.string.app_name) }) },
                    navigationIcon = {
                        IconButton(onClick = { scope.launch { drawerState.open() } }) { Icon(Icons.Filled.Menu, "Menu") }
                    },
                    actions = {
                        IconButton(onClick = { ScreenNavAction(navController, 4)() }) { Icon(Icons.Filled.Star, "Premium") }
                    },
                )
            },
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(12.dp)) {
                // Shown once the timer's time left has reached the screen (the flow starts at 0).
                if (showBanner.value && bannerLeft > 0) {
                    // Tapping the banner runs the same navigation action as the Premium star in
                    // the top bar.
                    Card(Modifier.fillMaxWidth().clickable { ScreenNavAction(navController, 4)() }) {
                        // The time left is in milliseconds: 5,400,000 gives 1 hour and 90 % 60 =
                        // 30 minutes.
                        Text(stringResource(R.string.home_discount_banner, bannerLeft / 3_600_000, bannerLeft / 60_000 % 60), Modifier.padding(16.dp))
                    }
                }
                // These cards are not remembered, so each recomposition builds them anew, each
                // with its own click action, and invokes them with null.
                HomeItemContent(3, { ScreenNavAction(navController, 5)() })(null)
                HomeItemContent(2, { ScreenNavAction(navController, 10)() })(null)
                HomeItemContent(4) { navController.navigate(History) }(null)
                // Each tap navigates to a new Chat() route object, while the tools route is a
                // single shared instance.
                Button(onClick = { navController.navigate(Chat()) }) { Text(stringResource(R.string.home_chat)) }
                Button(onClick = { navController.navigate(ToolsRoute.INSTANCE) }) { Text(stringResource(R.string.ai_tools_title)) }
            }
        }
    }
}
