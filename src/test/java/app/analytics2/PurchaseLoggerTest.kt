/*
 * Checks that PurchaseLogger sends purchases to the recorded AppEventsLogger purchase list with
 * amount, currency and a parameter bundle. It also checks that an invalid currency code throws
 * before anything is recorded.
 */
package app.analytics2

import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Purchases reach Facebook app events with their parameters and currency. */
@RunWith(RobolectricTestRunner::class)
class PurchaseLoggerTest {
    @Test
    fun aPurchaseIsLoggedWithItsPlanAndCurrency() {
        val logger = PurchaseLogger(RuntimeEnvironment.getApplication())
        // The parameters mix a string, a double and a list, and the list entry is expected to be
        // dropped from the bundle.
        logger.logPurchase(BigDecimal("9.99"), "USD", mapOf("plan_purchased" to "plan_monthly", "amount" to 9.99, "skipped" to listOf(1)))
        // Each recorded purchase destructures into amount, Currency and parameter Bundle.
        val (amount, currency, params) = AppEventsLogger.purchases.last()
        assertEquals(BigDecimal("9.99"), amount)
        assertEquals("USD", currency.currencyCode)
        assertEquals("plan_monthly", params!!.getString("plan_purchased"))
        // The logger adds fb_currency from the currency code next to the given parameters.
        assertEquals("USD", params.getString("fb_currency"))
        assertFalse(params.containsKey("skipped"))
    }

    @Test
    fun anUnknownCurrencyLogsNothing() {
        val before = AppEventsLogger.purchases.size
        // An invalid currency code throws IllegalArgumentException, and the size check below shows
        // nothing was recorded.
        assertThrows(IllegalArgumentException::class.java) {
            PurchaseLogger(RuntimeEnvironment.getApplication()).logPurchase(BigDecimal.ONE, "XYZ1", emptyMap())
        }
        assertEquals(before, AppEventsLogger.purchases.size)
    }
}
