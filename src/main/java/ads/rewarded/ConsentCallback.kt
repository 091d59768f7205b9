/*
 * Runs the consent step that comes before ads start. The UMP consent-info callbacks land here.
 * When a consent form is available and consent is required, it is loaded and shown, and a ConsentCallback built from the same manager,
 * activity and test device IDs is passed to show. Every failure path, and the case where no form
 * is available, ends in ConsentManager.initialize, so ads still get initialized after an error.
 * Because initialize returns early once its flag is set, reaching it from more than one of these
 * callbacks starts MobileAds only once.
 */
package ads.rewarded

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import logging.LogAdapter

class ConsentCallback(
    private val manager: ConsentManager,
    private val activity: Activity,
    private val testDeviceIds: List<String>,
    val kind: Int
) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ConsentForm.OnConsentFormDismissedListener {

    /**
     * The secondary constructor takes the activity first and always sets kind to 2.
     */
    constructor(activity: Activity, manager: ConsentManager, testDeviceIds: List<String>) :
        this(manager, activity, testDeviceIds, 2)

    override fun onConsentInfoUpdateSuccess() {
        LogAdapter.info()
        val ci = manager.consentInformation
        // A null consentInformation is treated like "no form available", so the code goes straight
        // to initialization.
        if (ci != null && ci.isConsentFormAvailable &&
            ci.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            try {
                UserMessagingPlatform.loadConsentForm(
                    activity,
                    UserMessagingPlatform.OnConsentFormLoadSuccessListener { form ->
                        form.show(
                            activity,
                            ConsentCallback(manager, activity, testDeviceIds, 1)
                        )
                    },
                    UserMessagingPlatform.OnConsentFormLoadFailureListener { _ ->
                        LogAdapter.error()
                        manager.initialize(activity.applicationContext, testDeviceIds)
                    }
                )
            } catch (e: Exception) {
                // Any exception thrown while starting the form load is logged, and ads are then
                // initialized anyway.
                LogAdapter.warn()
                manager.initialize(activity.applicationContext, testDeviceIds)
            }
        } else {
            manager.initialize(activity.applicationContext, testDeviceIds)
        }
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        // Shows the loaded form with the same ConsentCallback arguments as the inline listener in
        // onConsentInfoUpdateSuccess.
        form.show(activity, ConsentCallback(manager, activity, testDeviceIds, 1))
    }

    override fun onConsentFormDismissed(error: FormError?) {
        // Whatever the user answered, ads are initialized; AdsInitListener then checks canRequestAds.
        manager.initialize(activity.applicationContext, testDeviceIds)
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        LogAdapter.error()
        manager.initialize(activity.applicationContext, testDeviceIds)
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        LogAdapter.error()
        manager.initialize(activity.applicationContext, testDeviceIds)
    }
}
