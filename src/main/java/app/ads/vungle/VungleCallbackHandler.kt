/*
 * Runs one of three ad setups once ad SDK initialization reports back, as chosen by kind: kind 0
 * builds and loads a B0_2 for a VungleInterstitialAdapter, kind 1 builds an n2_2 view inside a new
 * RelativeLayout container, and any other kind builds a B0_2 for an RtbInterstitialAd. The first
 * constructor takes kind from its caller, while the second always sets kind 1. The fields data and
 * extra hold different types per kind and are cast back on use, so a kind that does not match the
 * constructor arguments fails with a ClassCastException. On failure, each kind reports the AdError
 * to its own callback.
 */
package app.ads.vungle

import android.content.Context
import android.util.Log
import android.widget.RelativeLayout

import initlistener.InitializationListener

import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.vungle.ads.B0_2
import com.vungle.ads.Z1_2
import com.vungle.ads.e_2
import com.vungle.ads.n2_2
import com.vungle.ads.w0_2
import com.vungle.mediation.VungleInterstitialAdapter

import rtb.RtbInterstitialAd

import app.ads.adapter.AdCallbackAdapter
import listeners.AdListenerForwarder

class VungleCallbackHandler : InitializationListener {
    private val kind: Int
    private val adapter: w0_2
    private val context: Context
    private val placementId: String
    /**
     * Holds an e_2 for kind 0 and other kinds, and an AdSize for kind 1.
     */
    private val data: Any
    /**
     * Read as a MediationInterstitialListener on kind 0 failure, a Z1_2 for kind 1, and a nullable
     * String passed to load for other kinds.
     */
    private val extra: Any?

    constructor(
        adapter: w0_2,
        context: Context,
        placementId: String,
        data: e_2,
        extra: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.adapter = adapter
        this.context = context
        this.placementId = placementId
        this.data = data
        this.extra = extra
    }

    constructor(
        adapter: VungleInterstitialAdapter,
        context: Context,
        adSize: AdSize,
        bannerSize: Z1_2,
        placementId: String
    ) {
        this.kind = 1
        this.adapter = adapter
        this.context = context
        this.data = adSize
        this.extra = bannerSize
        this.placementId = placementId
    }

    override fun onInitializeSuccess() {
        when (kind) {
            0 -> {
                val ad = B0_2(this.context, this.placementId, this.data as e_2)
                adapter as VungleInterstitialAdapter
                VungleInterstitialAdapter.n(adapter, ad)
                VungleInterstitialAdapter.i(adapter).setAdListener(AdListenerForwarder(adapter, 2))
                VungleInterstitialAdapter.i(adapter).load(null)
            }
            1 -> {
                val container = RelativeLayout(this.context)
                adapter as VungleInterstitialAdapter
                VungleInterstitialAdapter.m(adapter, container)
                val adSize = this.data as AdSize
                // AdSize may report zero or less here; the fallback scales the Z1_2 height by
                // screen density, e.g. density 2.0 and height 50 give 100 px.
                var height: Int = adSize.getHeightInPixels(context)
                val bannerConfig = this.extra as Z1_2
                if (height <= 0) {
                    height = Math.round(
                        context.resources.displayMetrics.density * bannerConfig.height
                    )
                }
                val bannerLayoutParams = RelativeLayout.LayoutParams(adSize.getWidthInPixels(context), height)
                VungleInterstitialAdapter.h(adapter).layoutParams = bannerLayoutParams
                VungleInterstitialAdapter.l(
                    adapter, n2_2(
                        context,
                        this.placementId, bannerConfig
                    )
                )
                VungleInterstitialAdapter.g(adapter).setAdListener(AdCallbackAdapter(adapter, 5))
                // -2 is WRAP_CONTENT; rules 14 and 15 with -1 (TRUE) center the ad view
                // horizontally and vertically inside the container.
                val layoutParams = RelativeLayout.LayoutParams(-2, -2)
                layoutParams.addRule(14, -1)
                layoutParams.addRule(15, -1)
                VungleInterstitialAdapter.h(adapter).addView(
                    VungleInterstitialAdapter.g(adapter),
                    layoutParams
                )
                // Loading runs last, after the listener is attached and the view is added.
                VungleInterstitialAdapter.g(adapter).load(null)
            }
            else -> {
                adapter as RtbInterstitialAd
                val ad = B0_2(this.context, this.placementId, this.data as e_2)
                adapter.interstitialAd = ad
                ad.setAdListener(adapter)
                adapter.interstitialAd.load(this.extra as String?)
            }
        }
    }

    /**
     * Kind 0 sends the error to extra, which must hold a MediationInterstitialListener.
     */
    override fun onInitializeFailure(e: AdError) {
        when (kind) {
            0 -> {
                (extra as MediationInterstitialListener).onAdFailedToLoad(
                    adapter as VungleInterstitialAdapter,
                    e
                )
                Log.w(VungleMediationAdapter.TAG, e.toString())
            }
            1 -> {
                Log.w(VungleMediationAdapter.TAG, e.toString())
                val vungleInterstitialAdapter = adapter as VungleInterstitialAdapter
                // The callback from j may be null, and then the error is only logged.
                if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
                    VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdFailedToLoad(vungleInterstitialAdapter, e)
                }
            }
            else -> {
                // The RtbInterstitialAd's loadCallback receives the error.
                Log.w(VungleMediationAdapter.TAG, e.toString())
                (adapter as RtbInterstitialAd).loadCallback.onFailure(e)
            }
        }
    }
}
