/*
 * Holds the editor state and turns UI events into background coroutines. The state lives in a
 * MutableStateFlow that starts with an EditorState of false, null and empty-string fields, and
 * stateFlow exposes it read-only. One-off events go through a rendezvous channel, exposed as
 * eventFlow. handleEvent picks a job by the event's type and launches it in viewModelScope, and
 * every job is given this view model. setBackground and setMode delegate to EditorJobsKt helpers,
 * while resetState clears the result with a compare-and-set retry loop.
 */
package app.export;

import app.chat.AnalyticsTracker;
import app.chat.BitmapExporter;
import app.chat.BitmapFileSaver;
import app.chat.ColorizedImageDownloader_Contract;
import app.chat.ConfigRepository;
import app.chat.ConnectivityStore;
import app.chat.EnhancedImageDownloader_Contract;
import app.chat.FileNamer;
import app.chat.PermissionChecker;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.core.SettingsRepository;

import app.model.ImageFormat;

import app.editor.EditorState;
import app.editor.PresentResult;
import app.editor.SaveRequested;
import app.editor.ShowBackground;
import app.editor.UriSelected;

import java.util.Map;

import app.event.UiEvent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EditorViewModel extends ViewModel {

    /**
     * Of the ten collaborators, only analyticsTracker is read in this class, by
     * trackGenerationEvent. The others are stored but not read here.
     */
    public final EnhancedImageDownloader_Contract segmentUseCase;

    public final BitmapExporter imageUseCase;

    public final BitmapFileSaver saveUseCase;

    public final ColorizedImageDownloader_Contract uploadUseCase;

    public final FileNamer loadUseCase;

    public final ConnectivityStore exportUseCase;

    public final AnalyticsTracker analyticsTracker;

    public final SettingsRepository preferencesStore;

    public final ConfigRepository appConfig;

    public final PermissionChecker featureFlags;

    /**
     * The one writable copy of the editor state. The writers shown here (resetState,
     * ResetStateAction) replace it by a compare-and-set retry, so concurrent updates are not lost.
     */
    public final MutableStateFlow<EditorState> stateFlowSource;

    /**
     * A read-only view over stateFlowSource: every value set there is seen here.
     */
    public final StateFlow<EditorState> stateFlow;

    public final Channel<ExportEvent> eventChannel;

    /**
     * receiveAsFlow hands each event to only one collector, not to all of them. The flow may be
     * collected again after a collector stops.
     */
    public final Flow eventFlow;

    public EditorViewModel(
            EnhancedImageDownloader_Contract segmentUseCase,
            BitmapExporter imageUseCase,
            BitmapFileSaver saveUseCase,
            ColorizedImageDownloader_Contract uploadUseCase,
            FileNamer loadUseCase,
            ConnectivityStore exportUseCase,
            AnalyticsTracker analyticsTracker,
            SettingsRepository preferencesStore,
            ConfigRepository appConfig,
            PermissionChecker featureFlags) {
        this.segmentUseCase = segmentUseCase;
        this.imageUseCase = imageUseCase;
        this.saveUseCase = saveUseCase;
        this.uploadUseCase = uploadUseCase;
        this.loadUseCase = loadUseCase;
        this.exportUseCase = exportUseCase;
        this.analyticsTracker = analyticsTracker;
        this.preferencesStore = preferencesStore;
        this.appConfig = appConfig;
        this.featureFlags = featureFlags;
        MutableStateFlow<EditorState> flow =
                StateFlowKt.MutableStateFlow(
                        new EditorState(
                                false,
                                null,
                                "",
                                null,
                                null,
                                null,
                                false,
                                null,
                                false,
                                false,
                                null,
                                false,
                                null));
        this.stateFlowSource = flow;
        this.stateFlow = FlowKt.asStateFlow(flow);
        // Capacity 0 makes a rendezvous channel: a send waits until an eventFlow collector takes
        // the event. BufferOverflow.SUSPEND means events are never dropped.
        Channel<ExportEvent> channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.eventChannel = channel;
        this.eventFlow = FlowKt.receiveAsFlow(channel);
    }

    /**
     * Sends one "generation" analytics event with five fixed keys. For example, mask 0x10 with
     * error "timeout" sends processing_error null, while mask 0 sends "timeout". No other mask bit
     * is read.
     */
    public static void trackGenerationEvent(
            EditorViewModel editorViewModel,
            String feature,
            String status,
            String error,
            int mask) {
        // Bit 0x10 of the mask leaves the error detail out.
        String processingError = (mask & 0x10) != 0 ? null : error;

        // image_upload is always true and generation_source is always "Photo Editing". Only
        // feature, status and the error vary between calls.
        Pair[] pairsArr = new Pair[5];
        pairsArr[0] = new Pair("feature", feature);
        pairsArr[1] = new Pair("image_upload", Boolean.TRUE);
        pairsArr[2] = new Pair("generation_source", "Photo Editing");
        pairsArr[3] = new Pair("generation_status", status);
        pairsArr[4] = new Pair("processing_error", processingError);

        // mapOf keeps the pair order and accepts the null processing_error value.
        Map properties =
                MapsKt.mapOf(pairsArr);
        editorViewModel.analyticsTracker
                .invoke("generation", properties);
    }

    /**
     * Each call launches exactly one coroutine in viewModelScope and returns without waiting for
     * it. These jobs are cancelled when the view model is cleared.
     */
    public final void handleEvent(UiEvent uiEvent) {
        if (uiEvent instanceof SaveRequested) {
            SaveRequested saveRequested = (SaveRequested) uiEvent;
            // CHANGE_BG saves go to ChangeBackgroundJob, which is given neither the format nor the
            // bitmap. Every other format goes to ImageSaveJob with both.
            if (saveRequested.format == ImageFormat.CHANGE_BG) {
                CoroutineScope scope =
                        ViewModelKt.getViewModelScope(this);
                Context context = saveRequested.context;
                // The null passed to each job's constructor is its initial continuation; launch
                // builds the running instance through create with its own continuation.
                BuildersKt.launch(
                        scope,
                        Dispatchers.getIO(),
                        CoroutineStart.DEFAULT,
                        new ChangeBackgroundJob(
                                context, saveRequested.uri, null, this));
            } else {
                CoroutineScope scope2 =
                        ViewModelKt.getViewModelScope(this);
                BuildersKt.launch(
                        scope2,
                        Dispatchers.getIO(),
                        CoroutineStart.DEFAULT,
                        new ImageSaveJob(
                                this, saveRequested.format, saveRequested.context, saveRequested.uri, saveRequested.bitmap, null));
            }
        } else if (uiEvent instanceof UriSelected) {
            UriSelected uriSelected = (UriSelected) uiEvent;
            // Launched with no dispatcher, unlike the other branches, which run on Dispatchers.IO.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new LoadUriJob(uriSelected.context, uriSelected.uri, null, this));
        } else if (uiEvent instanceof ShowBackground) {
            ShowBackground showBackground = (ShowBackground) uiEvent;
            // The event's label is passed on as it is. ApplyBackgroundEffect always sends null
            // here.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this),
                    Dispatchers.getIO(),
                    CoroutineStart.DEFAULT,
                    new ShowBackgroundJob(
                            this, showBackground.bitmap, showBackground.context, showBackground.label, null));
        } else if (uiEvent instanceof PresentResult) {
            PresentResult presentResult = (PresentResult) uiEvent;
            // PresentResult carries only a bitmap and a context, and the bitmap may be null.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this),
                    Dispatchers.getIO(),
                    CoroutineStart.DEFAULT,
                    new PresentResultJob(this, presentResult.bitmap, presentResult.context, null));
        } else {
            // Any other UiEvent subtype ends here with an exception, not silently.
            throw new NoWhenBranchMatchedException();
        }
    }

    /** The background picked for the change-background tool (a solid colour or an image). */
    public final void setBackground(android.graphics.Bitmap bitmap) {
        EditorJobsKt.setBitmap(this, bitmap);
    }

    /** The tool the editor runs next. */
    public final void setMode(ImageFormat format) {
        EditorJobsKt.setSelectedTool(this, format);
    }

    // A solid-colour background (ActionCallback kind 4): its bitmap behind the photo, in the change-background mode.
    public final void applyBackground(backgrounds.ColorBackground background) {
        setBackground(background.getBitmap());
        setMode(ImageFormat.CHANGE_BG);
    }

    public final void resetState() {
        MutableStateFlow<EditorState> flowSource = this.stateFlowSource;
        EditorState value;
        // Same retry pattern as ResetStateAction. This one clears the result, that one the error.
        do {
            value = flowSource.getValue();
        } while (
                !flowSource.compareAndSet(value, EditorState.withResultUri(
                        (EditorState) value, null)));
    }
}
