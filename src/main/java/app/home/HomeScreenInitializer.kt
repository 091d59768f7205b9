/*
 * Runs the home screen setup in order. It starts resolving the start destination, logs the
 * screen-open event with it, starts the banner timer when due and loads a config page. It then
 * rebuilds HomeState whenever the update, first-run or banner-delay flow emits, and stores each
 * result in uiState. Because collect returns only when the combined flow ends, this call holds its
 * coroutine for as long as the flows stay active.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.core.observeUpdates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class HomeScreenInitializer(
    private val viewModel: HomeViewModel
) {
    suspend fun CoroutineScope.initialize() {

        val refreshFlow = viewModel.repository.observeUpdates()
        val settingsLoader = SettingsLoader(viewModel.repository)
        val themeLoader = ThemeLoader(viewModel.repository)
        val sessionLoader = SessionLoader(viewModel.repository)

        // Used both for analytics and for the home state
        val startDestination = async {
            EventDispatcher(viewModel.dispatcher).run { dispatch() }
        }

        // Analytics
        viewModel.analytics(
            "home_screen_opened",
            mapOf(
                "start_destination" to
                        startDestination.await()
            )
        )

        // The analytics call above awaits the destination, so this check waits until the
        // destination resolves.
        if (viewModel.preferences.shouldShowBanner()) {
            viewModel.preferences.startBannerTimer()
        }

        val config = viewModel.settingsSource.loadPage()
        @Suppress("UNCHECKED_CAST")
        val firstRunFlow = viewModel.navigator() as Flow<Boolean>

        // combine emits only after all three flows have produced a value, and then again on each
        // later emission.
        val homeStateLoader =
            HomeStateLoader(
                firstLoader = { settingsLoader() },
                secondLoader = { themeLoader() },
                thirdLoader = { sessionLoader() },
                titleSource = startDestination,
                config = config
            )

        // Rebuild the home state whenever one of the sources emits
        combine(
            refreshFlow,
            firstRunFlow,
            viewModel.preferences.bannerDelay
        ) { refreshTick, isFirstRun, delayMillis ->
            homeStateLoader(refreshTick, isFirstRun, delayMillis)
        }.collect { viewModel.uiState.value = it }
    }
}
