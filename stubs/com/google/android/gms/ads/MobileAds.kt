// Stand-in for Google Mobile Ads' MobileAds (outside service): initialization completes at once on
// the main thread; the request configuration is only kept.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    var requestConfiguration: RequestConfiguration = RequestConfiguration.Builder().build()
        private set

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onInitializationComplete(object : InitializationStatus {
                override val adapterStatusMap: Map<String, Any> = emptyMap()
            })
        }
    }
}
