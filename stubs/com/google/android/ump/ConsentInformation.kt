// Stand-in for Google's User Messaging Platform ConsentInformation (outside service): the consent
// status of this device; a form is always available until the user has answered it.
package com.google.android.ump

import android.app.Activity

interface ConsentInformation {
    val isConsentFormAvailable: Boolean
    val consentStatus: Int
    fun canRequestAds(): Boolean
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    )
    fun reset()

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }
}
