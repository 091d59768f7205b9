/*
 * A save handler for one media item. It saves the file at url, or opens a dialog through
 * showDialog when the user is not premium and the config gates saving. The variant picks the file
 * name and which config flags apply. Variant 0 saves audio.mp3, 1 saves image.jpg and 2 saves
 * video.mp4, all using premiumGate and adSupported. Any other variant saves image.jpg using
 * premiumGateSecondary and adSupportedSecondary.
 */
package app.chat.ui;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import config.AdConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import media.MediaFiles;

public final class SaveMediaAction implements Function0 {

    public final /* synthetic */ boolean isPremium;
    public final /* synthetic */ AdConfig adConfig;
    public final /* synthetic */ Context context;
    public final /* synthetic */ String url;
    public final /* synthetic */ MutableState showDialog;
    public final /* synthetic */ int variant;

    public /* synthetic */ SaveMediaAction(boolean isPremium, AdConfig adConfig, Context context, String url, MutableState mutableState, int variant) {
        this.variant = variant;
        this.isPremium = isPremium;
        this.adConfig = adConfig;
        this.context = context;
        this.url = url;
        this.showDialog = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                boolean premium = this.isPremium;
                AdConfig config = this.adConfig;
                // Example: a non-premium user with premiumGate false and adSupported true saves
                // with a last argument of true. With premiumGate true the dialog opens instead and
                // nothing is saved. A premium user always saves, with false.
                if (premium || !config.premiumGate) {
                    // The last argument is true only for a non-premium user when the config is
                    // ad-supported. AdDismissCallback passes false for the save it makes.
                    MediaFiles.saveFile(this.context, this.url, "audio.mp3", !premium && config.adSupported);
                } else {
                    this.showDialog.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 1:
                boolean premium2 = this.isPremium;
                AdConfig config2 = this.adConfig;
                if (premium2 || !config2.premiumGate) {
                    MediaFiles.saveFile(this.context, this.url, "image.jpg", !premium2 && config2.adSupported);
                } else {
                    this.showDialog.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 2:
                boolean premium3 = this.isPremium;
                AdConfig config3 = this.adConfig;
                if (premium3 || !config3.premiumGate) {
                    MediaFiles.saveFile(this.context, this.url, "video.mp4", !premium3 && config3.adSupported);
                } else {
                    this.showDialog.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                boolean premium4 = this.isPremium;
                AdConfig config4 = this.adConfig;
                // The default variant reads the secondary pair of flags, so its gating can differ
                // from the image.jpg save in variant 1.
                if (premium4 || !config4.premiumGateSecondary) {
                    MediaFiles.saveFile(this.context, this.url, "image.jpg", !premium4 && config4.adSupportedSecondary);
                } else {
                    this.showDialog.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
