// Stand-in for Google Play Billing's client (outside service: the real client works through the
// Play Store app, which is not here). It connects at once, lists the subscription plans asked for
// with fixed sample prices, answers that nothing is bought, and a purchase never succeeds: the
// billing flow ends with BILLING_UNAVAILABLE. It is open only so that tests can stand in a paid client.
package com.android.billingclient.api

import android.app.Activity
import org.json.JSONArray
import org.json.JSONObject

open class PlayStoreBillingClient(private val listener: PurchasesUpdatedListener) : BillingClient() {
    private var connected = false

    override fun startConnection(listener: BillingClientStateListener) {
        connected = true
        // Setup succeeds synchronously, inside this call, with no store to reach, whereas the real
        // client reports its result later and can report failure.
        listener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK, ""))
    }

    override fun endConnection() {
        connected = false
    }

    override fun isReady(): Boolean = connected

    override fun getConnectionState(): Int =
        if (connected) BillingClient.ConnectionState.CONNECTED else BillingClient.ConnectionState.DISCONNECTED

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!connected) return listener.onProductDetailsResponse(disconnected(), emptyList())
        @Suppress("UNCHECKED_CAST")
        val products = params.zza() as List<QueryProductDetailsParams.Product>
        // Every requested id gets details here, even one no store knows, whereas the real client
        // leaves unknown products out of the list.
        val details = products.map { ProductDetails(productJson(it.zza(), it.zzb()).toString()) }
        listener.onProductDetailsResponse(result(BillingClient.BillingResponseCode.OK, ""), details)
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        if (!connected) return listener.onQueryPurchasesResponse(disconnected(), emptyList())
        listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK, ""), emptyList())
    }

    override fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) =
        queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), listener)

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return disconnected()
        val failed = result(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "The Play Store is not available")
        // The purchases listener hears of the failure before this method returns, whereas the real
        // flow reports only after the user leaves the purchase screen.
        listener.onPurchasesUpdated(failed, null)
        return failed
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // The purchase token in params is never read, so any purchase counts as acknowledged while
        // connected; the real client checks the token with the store.
        listener.onAcknowledgePurchaseResponse(result(if (connected) BillingClient.BillingResponseCode.OK else BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, ""))
    }

    /**
     * Every feature is reported as unsupported here, whereas the real client answers for each
     * feature on its own.
     */
    override fun isFeatureSupported(feature: String): BillingResult = unsupported()
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult = unsupported()
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult = unsupported()
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult = unsupported()
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = listener.onConsumeResponse(unsupported(), params.purchaseToken)
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) = listener.onAlternativeBillingOnlyTokenResponse(unsupported(), null)
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = listener.onExternalOfferReportingDetailsResponse(unsupported(), null)
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = listener.onBillingConfigResponse(unsupported(), null)
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = listener.onAlternativeBillingOnlyAvailabilityResponse(unsupported())
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = listener.onExternalOfferAvailabilityResponse(unsupported())
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = listener.onPurchaseHistoryResponse(unsupported(), null)
    override fun queryPurchaseHistoryAsync(productType: String, listener: PurchaseHistoryResponseListener) = listener.onPurchaseHistoryResponse(unsupported(), null)
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = listener.onSkuDetailsResponse(unsupported(), null)

    private fun unsupported() = result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Not available without the Play Store")
    private fun disconnected() = result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")
    private fun result(code: Int, message: String) =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()


    private fun productJson(productId: String, type: String): JSONObject {
        // Sample prices by the period the id names; a trial offer is listed beside the base plan.
        val (period, micros, word) = when {
            "week" in productId -> Triple("P1W", 4_990_000L, "weekly")
            "year" in productId -> Triple("P1Y", 49_990_000L, "yearly")
            else -> Triple("P1M", 9_990_000L, "monthly")
        }
        fun phase(amount: Long, billingPeriod: String, recurrence: Int, cycles: Int) = JSONObject()
            .put("priceAmountMicros", amount)
            .put("priceCurrencyCode", "USD")
            .put("formattedPrice", if (amount == 0L) "Free" else "$" + String.format(java.util.Locale.US, "%.2f", amount / 1_000_000.0))
            .put("billingPeriod", billingPeriod)
            .put("recurrenceMode", recurrence)
            .put("billingCycleCount", cycles)
        fun offer(offerId: String?, phases: JSONArray) = JSONObject()
            .put("basePlanId", "$productId-base")
            .apply { if (offerId != null) put("offerId", offerId) }
            .put("offerIdToken", "token-$productId-${offerId ?: "base"}")
            .put("pricingPhases", phases)
            .put("offerTags", JSONArray())
        val base = offer(null, JSONArray().put(phase(micros, period, 1, 0)))
        val trial = offer("free-trial-$word", JSONArray().put(phase(0L, "P3D", 2, 1)).put(phase(micros, period, 1, 0)))
        return JSONObject()
            .put("productId", productId)
            .put("type", type)
            .put("title", "$productId (sample)")
            .put("name", productId)
            .put("description", "")
            .put("subscriptionOfferDetails", JSONArray().put(base).put(trial))
    }
}
