// Stand-in for Google's User Messaging Platform entry point (outside service): one consent state
// per process, and a consent form that always loads.
package com.google.android.ump

import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    private val information = StandInConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = information

    @JvmStatic
    fun loadConsentForm(context: Context, onSuccess: OnConsentFormLoadSuccessListener, onFailure: OnConsentFormLoadFailureListener) {
        Handler(Looper.getMainLooper()).post { onSuccess.onConsentFormLoadSuccess(ConsentForm(information)) }
    }

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(form: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(error: FormError)
    }
}
