// Stand-in for Google's User Messaging Platform ConsentForm (outside service): showing it records
// the user's consent and reports the form dismissed on the main thread.
package com.google.android.ump

import android.app.Activity
import android.os.Handler
import android.os.Looper

class ConsentForm internal constructor(private val information: StandInConsentInformation) {
    fun show(activity: Activity, listener: OnConsentFormDismissedListener) {
        information.status = ConsentInformation.ConsentStatus.OBTAINED
        Handler(Looper.getMainLooper()).post { listener.onConsentFormDismissed(null) }
    }

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}
