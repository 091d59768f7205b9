package app.chat

import app.assets.BillingManager
import app.core.ManagerController
import app.core.PeriodActionHandler

class SessionResetHandler(
    private val sessionManager: ManagerController,
    private val sessionStore: BillingManager
) : ViewState {
    /**
     * Each call registers a new PeriodActionHandler for sessionManager with the billing client.
     */
    override suspend operator fun invoke() {
        sessionStore.client.register(
            PeriodActionHandler(sessionManager)
        )
    }
}
