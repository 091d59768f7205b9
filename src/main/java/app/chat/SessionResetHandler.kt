package app.chat

import app.core.BillingManager
import app.core.ManagerController
import app.core.PeriodActionHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class SessionResetHandler(
    private val sessionManager: ManagerController,
    private val sessionStore: BillingManager
) : ViewState {
    /**
     * Each call asks the billing client (connecting first when needed) for the active purchases and
     * hands the answer to a new PeriodActionHandler for sessionManager.
     */
    suspend operator fun invoke() {
        sessionStore.withConnection(
            PeriodActionHandler(sessionManager, 1)
        )
    }

    // ViewState is a raw one-argument function whose argument is the caller's Continuation.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = suspend { invoke() }.startCoroutineUninterceptedOrReturn(p1 as Continuation<Unit>)
}
