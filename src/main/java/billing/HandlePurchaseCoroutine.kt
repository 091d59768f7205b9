package billing

import com.android.billingclient.api.Purchase

/** Hands a completed purchase to the view model that shows it. */
fun HandlePurchaseCoroutine(viewModel: TagViewModel, purchase: Purchase) {
    viewModel.lastPurchase = purchase
}
