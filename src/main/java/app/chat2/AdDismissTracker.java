/*
 * Turns an ad's dismissal into a navigation step. The NavController and $r8$classId are fixed when
 * the listener is built, and onAdDismissed pushes a Purchase route whose string argument depends
 * on the id. A failure to show the ad leads to no navigation at all.
 */
package app.chat2;

import ads.rewarded.AdListener;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import app.textimage.Purchase;

/**
 * On dismissal, classId picks the paywall (Purchase) trigger. Id 0 gives the chat route, 1 the editor result
 * route, and every other value the "txt2imgresult_interstitial_ad_back" route.
 */
public final class AdDismissTracker implements AdListener {
    public final NavController $navigator;
    public final int $r8$classId;

    public AdDismissTracker(NavController navigator, int classId) {
        this.$r8$classId = classId;
        this.$navigator = navigator;
    }

    private final void onAdFailedToShow$reportError(String str) {
    }

    private final void onAdDismissed$reportClick(String str) {
    }

    private final void onAdDismissed$reportImpression(String str) {
    }

    @Override // ads.rewarded.AdListener
    public final void onAdDismissed() {
        // Every branch passes null NavOptions and null extras, so the Purchase destination is
        // added on top of the current back stack with default options.
        switch (this.$r8$classId) {
            case 0:
                this.$navigator.navigate(new Purchase("chat_interstitial_ad_back"), (NavOptions) null, (Navigator.Extras) null);
                return;
            case 1:
                this.$navigator.navigate(new Purchase("editorresult_interstitial_ad"), (NavOptions) null, (Navigator.Extras) null);
                return;
            default:
                this.$navigator.navigate(new Purchase("txt2imgresult_interstitial_ad_back"), (NavOptions) null, (Navigator.Extras) null);
                return;
        }
    }

    @Override // ads.rewarded.AdListener
    public final void onAdFailedToShow(String str) {
        // This switch has no cases, so for every id a failed show leaves the current destination
        // unchanged.
        switch (this.$r8$classId) {
        }
    }
}
