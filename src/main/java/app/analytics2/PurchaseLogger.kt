package app.analytics2

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.k_2
import com.facebook.appevents.n_2
import D5.a_2
import java.math.BigDecimal
import java.util.Currency

class PurchaseLogger(context: Context) {
    /**
     * Holding the application context keeps this logger from pinning an Activity, since it may
     * outlive the screen that created it.
     */
    val ctx: Context = context.applicationContext
    /**
     * The events client is built on first purchase, not when the logger is constructed.
     */
    val eventsApi: Lazy<k_2> = lazy { k_2(ctx) }

    fun logPurchase(amount: BigDecimal, currencyCode: String, params: Map<String, Any?>) {
        Bundle().apply {
            // Values of any other type, and null values, are silently dropped from the bundle.
            params.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Double -> putDouble(key, value)
                    is Float -> putFloat(key, value)
                    is Long -> putLong(key, value)
                    is Boolean -> putBoolean(key, value)
                }
            }
            // Written after the caller's params, so a caller-supplied "fb_currency" key is
            // overwritten by currencyCode.
            putString("fb_currency", currencyCode)
        }.also {
            val logger = eventsApi.value
            // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
            // 4217, and this happens before anything is logged.
            val currency = Currency.getInstance(currencyCode)
            val impl = logger.a
            // Calls are guarded by the SDK's crash shield, as the SDK itself does
            if (!a_2.b(impl)) {
                try {
                    if (!a_2.b(n_2::class.java)) {
                        try {
                            impl.h(amount, currency, it, false, null)
                        } catch (e: Throwable) {
                            a_2.a(n_2::class.java, e)
                        }
                    }
                } catch (e: Throwable) {
                    a_2.a(impl, e)
                }
            }
        }
    }
}
