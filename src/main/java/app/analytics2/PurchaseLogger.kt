/*
 * Records a purchase with the Facebook app events logger. Caller params are copied into a Bundle
 * and the currency code is added. The logger is created from the application context on the first
 * purchase only, and then receives the amount, the Currency and the bundle.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

class PurchaseLogger(context: Context) {
    val ctx: Context = context.applicationContext
    val eventsApi: Lazy<AppEventsLogger> = lazy { AppEventsLogger.newLogger(ctx) }

    fun logPurchase(amount: BigDecimal, currencyCode: String, params: Map<String, Any?>) {
        Bundle().apply {
            // Only String, Int, Double, Float, Long and Boolean values are copied. Nulls and
            // values of any other type are skipped without error.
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
            putString("fb_currency", currencyCode)
        }.also {
            val logger = eventsApi.value
            val currency = Currency.getInstance(currencyCode)
            logger.logPurchase(amount, currency, it)
        }
    }
}
