/*
 * An ad listener that saves the media at url once an ad closes, then runs onDismissed. The variant
 * picks the file name: 0 gives audio.mp3, 1 gives video.mp4, and any other value gives image.jpg.
 * A failure to show the ad takes the same path as a dismissal, so the save and the callback happen
 * either way.
 */
package app.chat.ui;

import ads.rewarded.AdListener;
import android.content.Context;
import kotlin.jvm.functions.Function0;
import media.MediaFiles;

public final class AdDismissCallback implements AdListener {

    /**
     * Chooses the branch in onAdDismissed, and with it the file name passed to saveFile.
     */
    public final /* synthetic */ int variant;
    public final /* synthetic */ Context context;
    public final /* synthetic */ String url;
    public final /* synthetic */ Function0 onDismissed;

    public /* synthetic */ AdDismissCallback(Context context, String url, Function0 function0, int variant) {
        this.variant = variant;
        this.context = context;
        this.url = url;
        this.onDismissed = function0;
    }

    @Override // ads.AdListener
    public final void onAdDismissed() {
        int i = this.variant;
        Context context = this.context;
        String str = this.url;
        Function0 function0 = this.onDismissed;
        switch (i) {
            case 0:
                // The last argument is false here, while SaveMediaAction passes !isPremium &&
                // adSupported for the same call.
                MediaFiles.saveFile(context, str, "audio.mp3", false);
                // The callback runs only after saveFile returns, so the caller's follow-up always
                // comes after the save request.
                function0.invoke();
                return;
            case 1:
                MediaFiles.saveFile(context, str, "video.mp4", false);
                function0.invoke();
                return;
            default:
                MediaFiles.saveFile(context, str, "image.jpg", false);
                function0.invoke();
                return;
        }
    }

    // ads.AdListener
    public final void onAdEvent(int i, String str) {
    }

    @Override // ads.AdListener
    public final void onAdFailedToShow(String str) {
        // When the ad cannot be shown, the dismissal path runs anyway, so the user still gets the
        // file.
        onAdDismissed();
    }

    private final void onAudioEvent(int i, String str) {
    }

    private final void onAudioError(String str) {
    }

    private final void onImageEvent(int i, String str) {
    }

    private final void onImageError(String str) {
    }

    private final void onVideoEvent(int i, String str) {
    }

    private final void onVideoError(String str) {
    }
}
