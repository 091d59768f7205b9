/*
 * Runs once the Mobile Ads SDK finishes initializing. Unless consent forbids ad requests, it
 * preloads both interstitial slots and both rewarded slots so later show calls can find ads ready.
 */
package ads.rewarded

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import logging.LogAdapter

class AdsInitListener(
    private val manager: ConsentManager,
    private val context: Context
) : OnInitializationCompleteListener {

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        LogAdapter.info()
        // Only an explicit false stops preloading. A null consentInformation lets preloading go
        // ahead.
        if (manager.consentInformation?.canRequestAds() == false) {
            LogAdapter.info()
            return
        }

        // now that SDK is ready, preload interstitials and rewarded ads
        LogAdapter.info()
        // Each slot is loaded only when it holds no ad and no load for it is running, and no
        // onLoad action is passed.
        InterstitialManager.getInstance().let { mgr ->
            if (mgr.primaryAd == null && !mgr.primaryLoading) mgr.loadPrimary(context, null)
        }
        InterstitialManager.getInstance().let { mgr ->
            if (mgr.secondaryAd == null && !mgr.secondaryLoading) mgr.loadSecondary(context, null)
        }
        RewardedAdCache.getInstance().let { noop ->
            if (noop.firstAd == null && !noop.firstLoading) noop.loadFirst(context, null)
        }
        RewardedAdCache.getInstance().let { noop ->
            if (noop.secondAd == null && !noop.secondLoading) noop.loadSecond(context, null)
        }
    }
}
