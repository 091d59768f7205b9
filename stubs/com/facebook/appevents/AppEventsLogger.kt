// Stand-in for Facebook's app events logger (outside service): purchases and events are kept in
// memory and written to the log; nothing is sent.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.math.BigDecimal
import java.util.Currency

class AppEventsLogger private constructor() {
    fun logPurchase(amount: BigDecimal, currency: Currency, parameters: Bundle?) {
        purchases += Triple(amount, currency, parameters)
        Log.i("AppEventsLogger", "purchase $amount $currency $parameters")
    }

    companion object {
        /** Every purchase logged in this process, oldest first. */
        @JvmStatic
        val purchases = mutableListOf<Triple<BigDecimal, Currency, Bundle?>>()

        @JvmStatic
        fun newLogger(context: Context): AppEventsLogger = AppEventsLogger()
    }
}
