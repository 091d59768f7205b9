// Stand-in for Google Mobile Ads' InitializationStatus (outside service).
package com.google.android.gms.ads.initialization

interface InitializationStatus {
    val adapterStatusMap: Map<String, Any>
}
