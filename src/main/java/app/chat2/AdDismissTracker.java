package app.chat2;

import ads.rewarded.AdListener;
import app.textimage.TopBarRoute;
import i3.E_2;

/**
 * On dismissal, classId picks the TopBarRoute. Id 0 gives the chat route, 1 the editor result
 * route, and every other value the "txt2imgresult_interstitial_ad_back" route.
 */
public final class AdDismissTracker implements AdListener {
    public final E_2 $navigator;
    public final int $r8$classId;

    public AdDismissTracker(E_2 navigator, int classId) {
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
        switch (this.$r8$classId) {
            case 0:
                E_2.r(this.$navigator, new TopBarRoute("chat_interstitial_ad_back"), null, 6);
                return;
            case 1:
                E_2.r(this.$navigator, new TopBarRoute("editorresult_interstitial_ad"), null, 6);
                return;
            default:
                E_2.r(this.$navigator, new TopBarRoute("txt2imgresult_interstitial_ad_back"), null, 6);
                return;
        }
    }

    @Override // ads.rewarded.AdListener
    public final void onAdFailedToShow(String str) {
        // No case matches any id, so a failed show leaves the navigator untouched.
        switch (this.$r8$classId) {
        }
    }
}
