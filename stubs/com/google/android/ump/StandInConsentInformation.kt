// Part of the stand-in for Google's User Messaging Platform (outside service): consent is required
// until the form is shown; the update request answers on the main thread.
package com.google.android.ump

import android.app.Activity
import android.os.Handler
import android.os.Looper

class StandInConsentInformation : ConsentInformation {
    var status = ConsentInformation.ConsentStatus.UNKNOWN

    override val isConsentFormAvailable: Boolean
        get() = status == ConsentInformation.ConsentStatus.REQUIRED

    override val consentStatus: Int
        get() = status

    override fun canRequestAds(): Boolean =
        status == ConsentInformation.ConsentStatus.OBTAINED || status == ConsentInformation.ConsentStatus.NOT_REQUIRED

    override fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
        onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener
    ) {
        Handler(Looper.getMainLooper()).post {
            if (status == ConsentInformation.ConsentStatus.UNKNOWN) status = ConsentInformation.ConsentStatus.REQUIRED
            onSuccess.onConsentInfoUpdateSuccess()
        }
    }

    override fun reset() {
        status = ConsentInformation.ConsentStatus.UNKNOWN
    }
}
