package subscription;

import androidx.lifecycle.ViewModel;

import chat.AnalyticsTracker;
import chat.ConfigRepository;
import chat.ConnectivityStore;
import chat.DetailState;
import chat.EventLogger;
import chat.FileNamer;
import chat.PermissionChecker;

import core.SettingsRepository;

import state.UiState;

import yb.g_2;

import Ya.k_2;

import Za.D_2;

import zb.d_2;
import zb.m0_2;
import zb.z0_2;

import java.util.Map;

public final class ProfileViewModel extends ViewModel {
    public final d_2 eventFlow;
    public final g_2 eventChannel;
    public final EventLogger analyticsTracker;
    public final ConfigRepository dispatcherProvider;
    public final ConnectivityStore sessionStore;
    public final FileNamer generationRepository;
    public final PermissionChecker connectivityMonitor;
    public final DetailState reportRepository;
    public final SettingsRepository settingsRepository;
    public final z0_2 uiState;
    public final z0_2 uiStateFlow;

    public ProfileViewModel(DetailState detailState, FileNamer fileNamer, ConnectivityStore connectivityStore, EventLogger eventLogger, SettingsRepository settingsRepository, PermissionChecker permissionChecker, ConfigRepository configRepository) {
        this.reportRepository = detailState;
        this.generationRepository = fileNamer;
        this.sessionStore = connectivityStore;
        this.analyticsTracker = eventLogger;
        this.settingsRepository = settingsRepository;
        this.connectivityMonitor = permissionChecker;
        this.dispatcherProvider = configRepository;
        // A single state flow backs both uiState and uiStateFlow, so they always match. It starts
        // with two nulls and every flag false.
        z0_2 stateFlow = m0_2.c(new UiState(null, null, false, false, false, false));
        this.uiStateFlow = stateFlow;
        this.uiState = stateFlow;
        g_2 channel = j5.b_2.b(0, 7, null);
        this.eventChannel = channel;
        this.eventFlow = m0_2.r(channel);
    }

    /**
     * Each set bit in mask restores a default: 4 forces styleUsed to false, 64 replaces status
     * with "Successful", and 128 clears error. For example, mask 192 logs "Successful" with a null
     * error.
     */
    public static void trackGeneration$default(ProfileViewModel profileViewModel, String promptText, boolean styleUsed, String aspectRatio, boolean regeneration, String status, String error, int mask) {
        String generationStatus;
        if ((mask & 4) != 0) {
            styleUsed = false;
        }
        if ((mask & 64) != 0) {
            generationStatus = "Successful";
        } else {
            generationStatus = status;
        }
        if ((mask & 128) != 0) {
            error = null;
        }
        // Fails on a null profileViewModel before any event is built.
        profileViewModel.getClass();
        // feature and generation_source are always "Text to Image". processing_error may be null.
        Map properties = D_2.C(new k_2[]{new k_2("feature", "Text to Image"), new k_2("prompt_text", promptText), new k_2("style_used", Boolean.valueOf(styleUsed)), new k_2("aspect_ratio", aspectRatio), new k_2("regeneration", Boolean.valueOf(regeneration)), new k_2("generation_source", "Text to Image"), new k_2("generation_status", generationStatus), new k_2("processing_error", error)});
        ((AnalyticsTracker) profileViewModel.analyticsTracker).invoke("generation", properties);
    }
}
