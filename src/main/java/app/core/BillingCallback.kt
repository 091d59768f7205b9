package app.core

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import products.ProductCatalog

/**
 * The billing client's answers to BillingManager. Kind 0: active purchases, reported to target
 * (isPremium, period) as premium with the period of the first purchased product, else
 * (false, "Free"). Kind 14: acknowledgement of the purchase in target. Kind 15: product details,
 * kept in the manager's pendingRequests by product id before target runs.
 */
class BillingCallback(val kind: Int, val manager: BillingManager, val target: Any?) :
    PurchasesResponseListener, AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {

    @Suppress("UNCHECKED_CAST")
    fun j(billingResult: BillingResult, purchases: List<Purchase>) {
        val onReady = target as (Boolean, String) -> Unit
        val active = if (billingResult.responseCode == 0) {
            purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        } else null
        if (active == null) {
            onReady(false, "Free")
        } else {
            onReady(true, ProductCatalog.products[active.products.firstOrNull()] ?: "Premium")
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) = j(billingResult, purchases)

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.d("BillingManager", "Acknowledged ${(target as Purchase).purchaseToken}: ${billingResult.responseCode}")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetails: List<ProductDetails>) {
        if (billingResult.responseCode == 0) {
            for (details in productDetails) manager.pendingRequests[details.productId] = details
        } else {
            Log.e("BillingManager", "Product details failed: ${billingResult.debugMessage}")
        }
        (target as () -> Unit)()
    }
}
