package app.core

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * Setup listener of BillingManager.whenReady: a successful setup resets the retry count and runs
 * onConnected; any other result goes through BillingManager.reconnect.
 */
class ConnectionListener(val kind: Int, val manager: BillingManager, val onConnected: () -> Unit) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            manager.retryCount = 0
            onConnected()
        } else {
            manager.reconnect(onConnected)
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
