package app.export;

import app.chat.AnalyticsTracker;
import app.chat.BitmapExporter;
import app.chat.BitmapFileSaver;
import app.chat.ColorizedImageDownloader_Contract;
import app.chat.ConfigRepository;
import app.chat.ConnectivityStore;
import app.chat.EnhancedImageDownloader_Contract;
import app.chat.EventLogger;
import app.chat.FileNamer;
import app.chat.PermissionChecker;

import android.content.Context;

import androidx.lifecycle.W_2;
import androidx.lifecycle.c0_2;

import app.core.SettingsRepository;

import app.model.ImageFormat;

import app.editor.EditorState;
import app.editor.PresentResult;
import app.editor.SaveRequested;
import app.editor.ShowBackground;
import app.editor.UriSelected;

import java.util.Map;

import app.event.UiEvent;

import wb.G_2;
import wb.P_2;

import app.flow.h0_2;
import app.flow.m0_2;
import app.flow.z0_2;

/**
 * Holds the editor state in a flow that allows compare-and-set updates, and exposes a read-only
 * view of it. Each UI event is turned into a coroutine launched in the view model scope.
 */
public final class EditorViewModel extends c0_2 {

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

    public final z0_2 stateFlowSource;

    public final h0_2 stateFlow;

    public final yb.g_2 eventChannel;

    public final zb.d_2 eventFlow;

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
        // Initial state: nothing selected, not busy, and an empty string in the third field.
        z0_2 flow =
                m0_2.c(
                        new EditorState(
                                false,
                                null,
                                "",
                                0,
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
        // stateFlow wraps the same source. Updates go through stateFlowSource, and observers read
        // stateFlow.
        this.stateFlow = new h0_2(flow);
        // One-off events use a channel, exposed as a flow, so that each event is delivered once
        // rather than replayed like state.
        yb.g_2 channel = j5.b_2.b(0, 7, null);
        this.eventChannel = channel;
        this.eventFlow = m0_2.r(channel);
    }

    /**
     * Sends one "generation" analytics event with five fixed keys. Feature and status are passed
     * through as given.
     */
    public static void trackGenerationEvent(
            EditorViewModel editorViewModel,
            String feature,
            String status,
            String error,
            int mask) {
        // Bit 0x10 of the mask leaves the error detail out.
        String processingError = (mask & 0x10) != 0 ? null : error;

        Ya.k_2[] pairsArr = new Ya.k_2[5];
        pairsArr[0] = new Ya.k_2("feature", feature);
        pairsArr[1] = new Ya.k_2("image_upload ", Boolean.TRUE);
        pairsArr[2] = new Ya.k_2("generation_source", "Photo Editing");
        pairsArr[3] = new Ya.k_2("generation_status", status);
        pairsArr[4] = new Ya.k_2("processing_error", processingError);

        Map properties =
                Za.D_2.C(pairsArr);
        ((EventLogger) editorViewModel.analyticsTracker)
                .invoke("generation", properties);
    }

    public final void handleEvent(UiEvent uiEvent) {
        if (uiEvent instanceof SaveRequested) {
            SaveRequested saveRequested = (SaveRequested) uiEvent;
            // Only CHANGE_BG saves go to ChangeBackgroundJob. Every other format takes the generic
            // save path with the event's bitmap.
            if (saveRequested.format == ImageFormat.CHANGE_BG) {
                U1.a_2 scope =
                        W_2.k(this);
                Context context = saveRequested.context;
                G_2.z(
                        scope,
                        P_2.c,
                        null,
                        new ChangeBackgroundJob(
                                context, saveRequested.uri, null, this),
                        2);
            } else {
                U1.a_2 scope2 =
                        W_2.k(this);
                G_2.z(
                        scope2,
                        P_2.c,
                        null,
                        new ImageSaveJob(
                                this, saveRequested.format, saveRequested.context, saveRequested.uri, saveRequested.bitmap, null),
                        2);
            }
        } else if (uiEvent instanceof UriSelected) {
            UriSelected uriSelected = (UriSelected) uiEvent;
            // Launched with flag value 3 and no dispatcher, unlike the other branches, which pass
            // P_2.c and 2.
            G_2.z(
                    W_2.k(this),
                    null,
                    null,
                    new LoadUriJob(uriSelected.context, uriSelected.uri, null, this),
                    3);
        } else if (uiEvent instanceof ShowBackground) {
            ShowBackground showBackground = (ShowBackground) uiEvent;
            // The event's bitmap may be null; ShowBackgroundJob receives it unchanged.
            G_2.z(
                    W_2.k(this),
                    P_2.c,
                    null,
                    new ShowBackgroundJob(
                            this, showBackground.bitmap, showBackground.context, showBackground.label, null),
                    2);
        } else if (uiEvent instanceof PresentResult) {
            PresentResult presentResult = (PresentResult) uiEvent;
            G_2.z(
                    W_2.k(this),
                    P_2.c,
                    null,
                    new PresentResultJob(this, presentResult.bitmap, presentResult.context, null),
                    2);
        } else {
            // Any UiEvent type not handled above throws, so each new event type needs its own
            // branch here.
            throw new Bb.B_2();
        }
    }

    public final void resetState() {
        z0_2 flowSource = this.stateFlowSource;
        Object value;
        // Same retry pattern as ResetStateAction. The copy mask here differs from that one, so the
        // two resets keep different fields.
        do {
            value = flowSource.getValue();
        } while (
                !flowSource.m(value, EditorState.copy$default(
                        (EditorState) value, false, null, null, null, null, false, null, 8175)));
    }
}
