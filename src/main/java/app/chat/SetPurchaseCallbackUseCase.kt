package app.chat

import app.core.BillingManager

/** Where the paywall sets its purchase callback: BillingPlansLoader reaches the billing manager through it. */
class SetPurchaseCallbackUseCase(val repository: BillingManager)
