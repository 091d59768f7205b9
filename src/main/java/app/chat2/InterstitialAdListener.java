/*
 * A listener that navigates to a Purchase route once an interstitial ad is dismissed, with the
 * route string chosen by $r8$classId. It has the same shape as AdDismissTracker but six outcomes
 * instead of three. A failure to show causes no navigation.
 */
package app.chat2;

import ads.rewarded.AdListener;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import app.textimage.Purchase;

public final class InterstitialAdListener implements AdListener {
    public final NavController $navigator;
    public final int $r8$classId;

    public InterstitialAdListener(NavController navigator, int classId) {
        this.$r8$classId = classId;
        this.$navigator = navigator;
    }

    private final void onAdFailedToShow$reportClosed(String str) {
    }

    private final void onAdFailedToShow$reportFailed(String str) {
    }

    private final void onAdFailedToShow$reportRewarded(String str) {
    }

    private final void onAdFailedToShow$reportClicked(String str) {
    }

    private final void onAdFailedToShow$reportShown(String str) {
    }

    private final void onAdFailedToShow$reportLoaded(String str) {
    }

    @Override // ads.rewarded.AdListener
    public final void onAdDismissed() {
        // Ids 0 through 4 each pick their own string. Id 5, any larger id and any negative id fall
        // to "txt2imgresult_interstitial". Id 1 passes the same string as AdDismissTracker's id 1,
        // while the other ids map differently. Null NavOptions and extras give default navigation
        // behaviour.
        switch (this.$r8$classId) {
            case 0:
                this.$navigator.navigate(new Purchase("chat_interstitial_ad"), (NavOptions) null, (Navigator.Extras) null);
                return;
            case 1:
                this.$navigator.navigate(new Purchase("editorresult_interstitial_ad"), (NavOptions) null, (Navigator.Extras) null);
                return;
            case 2:
                this.$navigator.navigate(new Purchase("editorresult_interstitial_ad_back"), (NavOptions) null, (Navigator.Extras) null);
                return;
            case 3:
                this.$navigator.navigate(new Purchase("text2img_interstitial_ad_back"), (NavOptions) null, (Navigator.Extras) null);
                return;
            case 4:
                this.$navigator.navigate(new Purchase("text2imgresult"), (NavOptions) null, (Navigator.Extras) null);
                return;
            default:
                this.$navigator.navigate(new Purchase("txt2imgresult_interstitial"), (NavOptions) null, (Navigator.Extras) null);
                return;
        }
    }

    @Override // ads.rewarded.AdListener
    public final void onAdFailedToShow(String str) {
        // This switch has no cases, so no id reacts to a failed show.
        switch (this.$r8$classId) {
        }
    }
}
