/*
 * Holds the home screen's dependencies and its uiState, which starts as a default HomeState and is
 * replaced by each state that HomeScreenInitializer produces.
 */
package app.home

import app.chat.AppPreferences
import app.chat.AnalyticsTracker
import app.chat.CacheStore
import app.chat.LogRepository
import app.core.ManagerController
import app.core.SettingsRepository
import app.state.HomeState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class HomeViewModel(
    val analytics: AnalyticsTracker,
    val navigator: AppPreferences,
    val repository: ManagerController,
    val dispatcher: CacheStore,
    val preferences: SettingsRepository,
    val settingsSource: LogRepository
) : ViewModel() {

    val uiState =
        MutableStateFlow(HomeState())

    init {

        // This runs in viewModelScope, so collection stops when the view model is cleared, and
        // app_open below is sent without waiting for it.
        viewModelScope.launch {
            HomeScreenInitializer(this@HomeViewModel).run {
                initialize()
            }
        }

        // Reports the app start
        analytics(
            "app_open",
            mapOf(
                "landing_screen" to "home",
                "user_status" to "old"
            )
        )

    }

    /**
     * Forwards to preferences without starting the banner timer.
     */
    suspend fun shouldShowBanner(): Boolean = preferences.shouldShowBanner()
}
