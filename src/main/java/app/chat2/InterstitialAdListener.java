package app.chat2;

import ads.rewarded.AdListener;
import app.textimage.TopBarRoute;
import i3.E_2;

/**
 * On dismissal, classId picks one of six routes, and 5 or above falls to
 * "txt2imgresult_interstitial". The same id maps differently here than in AdDismissTracker: 0
 * gives "chat_interstitial_ad" here but "chat_interstitial_ad_back" there.
 */
public final class InterstitialAdListener implements AdListener {
    public final E_2 $navigator;
    public final int $r8$classId;

    public InterstitialAdListener(E_2 navigator, int classId) {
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
        switch (this.$r8$classId) {
            case 0:
                E_2.r(this.$navigator, new TopBarRoute("chat_interstitial_ad"), null, 6);
                return;
            case 1:
                E_2.r(this.$navigator, new TopBarRoute("editorresult_interstitial_ad"), null, 6);
                return;
            case 2:
                E_2.r(this.$navigator, new TopBarRoute("editorresult_interstitial_ad_back"), null, 6);
                return;
            case 3:
                E_2.r(this.$navigator, new TopBarRoute("text2img_interstitial_ad_back"), null, 6);
                return;
            case 4:
                E_2.r(this.$navigator, new TopBarRoute("text2imgresult"), null, 6);
                return;
            default:
                E_2.r(this.$navigator, new TopBarRoute("txt2imgresult_interstitial"), null, 6);
                return;
        }
    }

    @Override // ads.rewarded.AdListener
    public final void onAdFailedToShow(String str) {
        // The switch has no cases, so only dismissal navigates. A failed show never does.
        switch (this.$r8$classId) {
        }
    }
}
