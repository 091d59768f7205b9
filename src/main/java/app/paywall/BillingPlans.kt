package app.paywall

import android.os.Handler
import android.os.Looper
import app.chat.SetPurchaseCallbackUseCase
import app.core.BillingManager
import java.util.concurrent.Executor

/**
 * The paywall's way to the billing manager: plan requests are queued on the main thread, where
 * the billing client answers; setPurchaseCallback (the purchase callback's use case) and
 * eventLogger both reach the manager as their repository.
 */
class BillingPlans(billingManager: BillingManager) {
    val executor: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
    val setPurchaseCallback = SetPurchaseCallbackUseCase(billingManager)
    val eventLogger = BillingRepository(billingManager)

    class BillingRepository(val repository: BillingManager)
}
