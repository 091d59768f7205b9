package app.core

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PlayStoreBillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.util.HashSet
import java.util.LinkedHashMap
import plans.PlanOption
import products.ProductCatalog

/**
 * Owns one billing client, acknowledges purchases and reconnects at most three times.
 */
public class BillingManager(val context: Context, @JvmField val repository: ManagerController) : PurchasesUpdatedListener {
    lateinit var billingClient: BillingClient
    var retryCount = 0
    var connectionRetry: ((Any?) -> Unit)? = null

    // Product details by product id, filled by queryProducts2.
    val pendingRequests = LinkedHashMap<String, ProductDetails>()

    // Told of each purchased item; the paywall installs it.
    var purchaseCallback: ((Any?) -> Unit)? = null

    // Told the response code of a purchase that failed or was cancelled; the paywall installs it.
    var purchaseFailedCallback: ((Int) -> Unit)? = null

    init {
        // Play Billing's client needs the Play Store app, which is not here: the stand-in takes its place.
        billingClient = PlayStoreBillingClient(this@BillingManager)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Any non-zero result code or null list skips acknowledgement, but the refresh below still
        // runs.
        if (billingResult.responseCode == 0 && purchases != null) {
            for (purchase in purchases) {
                // A stored state of 4 means pending (2), anything else purchased (1)
                val purchaseState = purchase.purchaseState

                // Only purchased, unacknowledged items are acknowledged; a missing acknowledged
                // flag counts as already acknowledged.
                if (purchaseState == 1 &&
                    !purchase.isAcknowledged) {
                    val token = purchase.purchaseToken
                        ?: throw IllegalArgumentException("Purchase token must be set")
                    val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    acknowledgeParams.setPurchaseToken(token)
                    val callback = BillingCallback(14, this, purchase)
                    billingClient.acknowledgePurchase(acknowledgeParams.build(), callback)
                }
                if (purchaseState == 1) purchaseCallback?.invoke(purchase)
            }
        } else if (billingResult.responseCode != 0) {
            purchaseFailedCallback?.invoke(billingResult.responseCode)
        }
        // Runs after every purchase update, whatever the result.
        withConnection(PeriodActionHandler(this, 0))
    }

    fun queryProducts2(onReady: () -> Unit) {
        Log.d("BillingManager", "queryProducts() called")

        // Returns without calling onReady when disconnected, so callers must connect first.
        if (!billingClient.isReady) {
            Log.e("BillingManager", "Billing client not ready")
            return
        }

        Log.d("BillingManager", "Billing client is ready. Preparing product list...")

        val productList = ProductCatalog.products.keys.map { productId ->
            Log.d("BillingManager", "Adding productId to query list: $productId")
            val product = QueryProductDetailsParams.Product.newBuilder()
            product.setProductId(productId)
            product.setProductType("subs")
            if (productId == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            product.build()
        }

        val queryParams = QueryProductDetailsParams.newBuilder()
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String?>()
        for (product in productList) {
            // play_pass_subs is left out of the check, so it may be mixed with one other type.
            if ("play_pass_subs" != product.zzb()) {
                productTypes.add(product.zzb())
            }
        }
        // A single query may hold only one product type.
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        queryParams.setProductList(productList)

        val productDetailsParams = queryParams.build()

        Log.d("BillingManager", "Querying product details...")

        billingClient.queryProductDetailsAsync(
            productDetailsParams,
            BillingCallback(15, this, onReady)
        )
    }

    fun queryActivePurchases(onReady: (Boolean, String) -> Unit) {
        // Reports a free, non-premium state when disconnected rather than waiting.
        if (!billingClient.isReady) return onReady(false, "Free")
        val client = billingClient
        val callback = BillingCallback(0, this, onReady)
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), callback)
    }

    /**
     * Connects first when needed, otherwise refreshes products, then dispatches onReady.
     */
    fun withConnection(onReady: (Boolean, String) -> Unit) {
        if (!billingClient.isReady) {
            whenReady(DispatchRunnable(this, onReady, 0))
        } else {
            queryProducts2(DispatchRunnable(this, onReady, 1))
        }
    }

    fun whenReady(onReady: () -> Unit) {
        if (billingClient.isReady) onReady()
        else billingClient.startConnection(ConnectionListener(0, this, onReady))
    }

    // Runs action once connected and the products are queried.
    fun runWhenConnected(action: () -> Unit) {
        whenReady { queryProducts2(action) }
    }

    // Runs block on the main thread.
    fun dispatch(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    // A plan from the queried product: the offer with offerId when listed, else the base plan.
    fun buildPlan(productId: String, title: String, offerId: String?, trialDays: Int): PlanOption? {
        val details = pendingRequests[productId] ?: return null
        val offers = details.subscriptionOfferDetails ?: return null
        val offer = offers.firstOrNull { offerId != null && it.offerId == offerId }
            ?: offers.firstOrNull { it.offerId == null } ?: return null
        val phase = offer.pricingPhases.pricingPhaseList.last()
        return PlanOption(
            id = productId,
            title = title,
            price = (phase.priceAmountMicros / 1_000_000.0).toString(),
            currency = phase.priceCurrencyCode,
            formattedPrice = phase.formattedPrice,
            offerToken = offer.offerToken,
            trialDays = if (offer.offerId != null) trialDays else 0,
        )
    }

    fun reconnect(onReady: () -> Unit) {
        // After three attempts further calls do nothing and onReady is never called.
        if (retryCount < 3) {
            retryCount++
            try {
                // Errors ending the old client are ignored; a new client replaces it anyway.
                billingClient.endConnection()
            } catch (e: Exception) {}

            billingClient = PlayStoreBillingClient(this@BillingManager)

            whenReady(onReady)
        }
    }
}
