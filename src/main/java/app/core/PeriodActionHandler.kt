package app.core

import controller.ControllerSetFlagSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Type 0 expects a BillingManager target and any other type a ManagerController; a mismatched
 * target fails the cast.
 */
class PeriodActionHandler(val target: Any?, val type: Int) : (Boolean, String) -> Unit {
    override fun invoke(isPremium: Boolean, period: String) {
        when (type) {
            0 -> runBlocking(block = SetFlagSuspend(target as BillingManager, isPremium, period, null) as suspend CoroutineScope.() -> Any?)
            else -> runBlocking(block = ControllerSetFlagSuspend(target as ManagerController, isPremium, period, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}
