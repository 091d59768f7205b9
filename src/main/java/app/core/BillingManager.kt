package app.core

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import java.util.HashSet
import java.util.LinkedHashMap
import products.ProductCatalog

/**
 * Owns one billing client, acknowledges purchases and reconnects at most three times.
 */
public class BillingManager(val context: Context, val repository: ManagerController) : x4.k_2 {
    lateinit var billingClient: x4.a_2
    var retryCount = 0
    var connectionRetry: ((Any?) -> Unit)? = null

    val pendingRequests = LinkedHashMap<String, (Any?) -> Unit>()

    init {
        billingClient = J1.f_2(context).apply {
            a = com.facebook.internal.j_2(19)
            b = this@BillingManager
        }.a()
    }

    override fun c(billingResult: x4.d_2, purchases: List<Purchase>?) {
        // Any non-zero result code or null list skips acknowledgement, but the refresh below still
        // runs.
        if (billingResult.a == 0 && purchases != null) {
            for (purchase in purchases) {
                // A stored state of 4 means pending (2), anything else purchased (1)
                val purchaseState = if (purchase.c.optInt("purchaseState", 1) == 4) 2 else 1

                // Only purchased, unacknowledged items are acknowledged; a missing acknowledged
                // flag counts as already acknowledged.
                if (purchaseState == 1 &&
                    !purchase.c.optBoolean("acknowledged", true)) {
                    val token = purchase.b()
                        ?: throw IllegalArgumentException("Purchase token must be set")
                    val acknowledgeParams = G7.f_2(5)
                    acknowledgeParams.b = token
                    val callback = BillingCallback(14, this, purchase)
                    billingClient.a(acknowledgeParams, callback)
                }
            }
        }
        // Runs after every purchase update, whatever the result.
        withConnection(PeriodActionHandler(this, 0))
    }

    fun queryProducts2(onReady: () -> Unit) {
        Log.d("BillingManager", "queryProducts() called")

        // Returns without calling onReady when disconnected, so callers must connect first.
        if (!billingClient.c()) {
            Log.e("BillingManager", "Billing client not ready")
            return
        }

        Log.d("BillingManager", "Billing client is ready. Preparing product list...")

        val productList = ProductCatalog.products.keys.map { productId ->
            Log.d("BillingManager", "Adding productId to query list: $productId")
            val product = h2.t_2()
            product.b = productId
            product.c = "subs"
            if (productId == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            x4.l_2(product)
        }

        val queryParams = la.a_2()
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String?>()
        for (product in productList) {
            // play_pass_subs is left out of the check, so it may be mixed with one other type.
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }
        // A single query may hold only one product type.
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        queryParams.a = zzco.zzk(productList)
        if (queryParams.a == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }

        val productDetailsParams = p.k_2(queryParams)

        Log.d("BillingManager", "Querying product details...")

        billingClient.e(
            productDetailsParams,
            BillingCallback(15, this, onReady)
        )
    }

    fun queryActivePurchases(onReady: (Boolean, String) -> Unit) {
        // Reports a free, non-premium state when disconnected rather than waiting.
        if (!billingClient.c()) return onReady(false, "Free")
        val client = billingClient
        val callback = BillingCallback(0, this, onReady)
        if (!client.c()) {
            val result = x4.y_2.k
            client.u(2, 9, result)
            callback.j(result, zzco.zzl())
        } else if (TextUtils.isEmpty("subs")) {
            zze.zzl("BillingClient", "Please provide a valid product type.")
            val result = x4.y_2.f
            client.u(50, 9, result)
            callback.j(result, zzco.zzl())
        } else if (x4.a_2.g(k8.s_2(client, callback), 30000L, E6.c_2(24, client, callback), client.s(), client.k()) == null) {
            val result = client.h()
            client.u(25, 9, result)
            callback.j(result, zzco.zzl())
        }
    }

    /**
     * Connects first when needed, otherwise refreshes products, then dispatches onReady.
     */
    fun withConnection(onReady: (Boolean, String) -> Unit) {
        if (!billingClient.c()) {
            whenReady(DispatchRunnable(this, onReady, 0))
        } else {
            queryProducts2(DispatchRunnable(this, onReady, 1))
        }
    }

    fun whenReady(onReady: () -> Unit) {
        if (billingClient.c()) onReady()
        else billingClient.f(ConnectionListener(0, this, onReady))
    }

    fun reconnect(onReady: () -> Unit) {
        // After three attempts further calls do nothing and onReady is never called.
        if (retryCount < 3) {
            retryCount++
            try {
                // Errors ending the old client are ignored; a new client replaces it anyway.
                billingClient.b()
            } catch (e: Exception) {}

            billingClient = J1.f_2(context).apply {
                a = com.facebook.internal.j_2(19)
                b = this@BillingManager
            }.a()

            whenReady(onReady)
        }
    }
}
