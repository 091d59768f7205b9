/*
 * Subclasses PlayStoreBillingClient and answers both calls with OK results. queryPurchasesAsync
 * reports productId as owned and acknowledged. launchBillingFlow immediately reports a new,
 * unacknowledged purchase of the same product to the listener given at construction. Both Purchase
 * objects are built from the same JSON and differ only in the acknowledged flag.
 */
package app.core

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PlayStoreBillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import android.app.Activity
import org.json.JSONArray
import org.json.JSONObject

/** Test-only billing client: the stand-in's plans, but productId is owned and its purchase succeeds. */
class PaidBillingClient(
    private val listener: PurchasesUpdatedListener,
    private val productId: String,
) : PlayStoreBillingClient(listener) {
    /**
     * One OK result is shared by every response.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(ok, listOf(purchase(acknowledged = true)))

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // The listener is called synchronously, so it already has the purchase when
        // launchBillingFlow returns.
        listener.onPurchasesUpdated(ok, listOf(purchase(acknowledged = false)))
        return ok
    }

    /**
     * The purchase token is derived from productId, and an empty string is passed as the signature
     * argument.
     */
    private fun purchase(acknowledged: Boolean) = Purchase(
        JSONObject()
            .put("orderId", "TEST-ORDER")
            .put("packageName", "com.raven.ai.chat.art.editor")
            .put("productIds", JSONArray().put(productId))
            .put("purchaseState", 0)
            .put("purchaseToken", "test-token-$productId")
            .put("acknowledged", acknowledged)
            .toString(),
        "",
    )
}
