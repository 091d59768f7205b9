package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ManagerController
import app.core.SettingsRepository
import app.entities.AdConfigs as AdConfig
import config.AdConfig as SaveGates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The main screen's view model that MainActivity resolves from Koin (DependencyResolver type 4): the
 * values ScreenContent provides to the whole app (font scale, whether ads show, the ad config). The ad
 * config is loaded once by StateUpdateJob through the settings reader.
 */
class SearchViewModel(
    val settingsReader: Any,
    settings: SettingsRepository,
    val repository: ManagerController,
) : ViewModel() {
    val state = MutableStateFlow(AdConfig())

    /** The index StateCollectJob keeps (StateCollector kind 9: one tick per change of the stored state). */
    val selectedIndex = MutableStateFlow(0)

    /** The media save gates the chat reads, from the loaded ad configs: the rewarded gate and the interstitial on save. */
    val adConfig: StateFlow<SaveGates> = state.map {
        SaveGates(it.showRewardedOnSaveInChat, it.showInterstitialOnSaveInChat, it.showRewardedOnSaveInChat, it.showInterstitialOnSaveInPreviewImage)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SaveGates())

    /** Ads show to free users only. */
    val showAds: StateFlow<Boolean> = settings.premiumFlow.map { !it }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The app keeps the system's font scale. */
    val fontScale: StateFlow<Float> = MutableStateFlow(1f)

    init {
        viewModelScope.launch { StateUpdateJob(this@SearchViewModel).run() }
        viewModelScope.launch { StateCollectJob(this@SearchViewModel).run() }
    }
}
