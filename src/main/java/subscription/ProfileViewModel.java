/*
 * ViewModel that keeps injected collaborators, a UI state flow seeded with null and false values,
 * and an event stream, and reports text-to-image generation events to the analytics tracker.
 * Events go into eventChannel and come out through eventFlow; trackGeneration$default fills
 * omitted arguments from a bit mask, builds a property map and sends it as a generation event.
 */
package subscription;

import androidx.lifecycle.ViewModel;

import app.chat.AnalyticsTracker;
import app.chat.ConfigRepository;
import app.chat.ConnectivityStore;
import app.chat.DetailState;
import app.chat.FileNamer;
import app.chat.PermissionChecker;

import app.core.SettingsRepository;

import state.UiState;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.Map;

public final class ProfileViewModel extends ViewModel {
    public final Flow eventFlow;
    public final Channel eventChannel;
    public final AnalyticsTracker analyticsTracker;
    public final ConfigRepository dispatcherProvider;
    public final ConnectivityStore sessionStore;
    public final FileNamer generationRepository;
    public final PermissionChecker connectivityMonitor;
    public final DetailState reportRepository;
    public final SettingsRepository settingsRepository;
    public final MutableStateFlow<UiState> uiState;
    /**
     * Same MutableStateFlow instance as uiState, so a write through either is seen through both.
     */
    public final MutableStateFlow<UiState> uiStateFlow;

    public ProfileViewModel(DetailState detailState, FileNamer fileNamer, ConnectivityStore connectivityStore, AnalyticsTracker eventLogger, SettingsRepository settingsRepository, PermissionChecker permissionChecker, ConfigRepository configRepository) {
        this.reportRepository = detailState;
        this.generationRepository = fileNamer;
        this.sessionStore = connectivityStore;
        this.analyticsTracker = eventLogger;
        this.settingsRepository = settingsRepository;
        this.connectivityMonitor = permissionChecker;
        this.dispatcherProvider = configRepository;
        MutableStateFlow<UiState> stateFlow = StateFlowKt.MutableStateFlow(new UiState(null, null, false, false, false, false, false));
        this.uiStateFlow = stateFlow;
        this.uiState = stateFlow;
        // Capacity 0 with SUSPEND makes a rendezvous channel: a send suspends until a collector of
        // eventFlow takes the event.
        Channel channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.eventChannel = channel;
        // receiveAsFlow hands each event to a single collector rather than repeating it to every
        // collector.
        this.eventFlow = FlowKt.receiveAsFlow(channel);
    }

    /**
     * Default-argument helper: mask bit 4 forces styleUsed to false, bit 64 replaces status with
     * Successful, and bit 128 clears error; other bits change nothing. For mask 196 (4 + 64 + 128)
     * the event carries style_used false, generation_status Successful and a null
     * processing_error.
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
        // Throws NullPointerException when profileViewModel is null, before any map is built.
        profileViewModel.getClass();
        // feature and generation_source are always Text to Image, and processing_error may hold a
        // null value.
        Map properties = MapsKt.mapOf(new Pair[]{new Pair("feature", "Text to Image"), new Pair("prompt_text", promptText), new Pair("style_used", Boolean.valueOf(styleUsed)), new Pair("aspect_ratio", aspectRatio), new Pair("regeneration", Boolean.valueOf(regeneration)), new Pair("generation_source", "Text to Image"), new Pair("generation_status", generationStatus), new Pair("processing_error", error)});
        ((AnalyticsTracker) profileViewModel.analyticsTracker).invoke("generation", properties);
    }
}
