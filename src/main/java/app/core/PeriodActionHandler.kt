package app.core

import controller.ControllerSetFlagSuspend
import wb.G_2

/**
 * Type 0 expects a BillingManager target and any other type a ManagerController; a mismatched
 * target fails the cast.
 */
class PeriodActionHandler(val target: Any?, val type: Int) : (Boolean, String) -> Unit {
    override fun invoke(isPremium: Boolean, period: String) {
        when (type) {
            0 -> G_2.F(SetFlagSuspend(target as BillingManager, isPremium, period, null))
            else -> G_2.F(ControllerSetFlagSuspend(target as ManagerController, isPremium, period, null))
        }
    }
}
