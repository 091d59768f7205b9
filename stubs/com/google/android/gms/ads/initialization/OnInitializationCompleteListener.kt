// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (outside service).
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
