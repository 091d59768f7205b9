package billing

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The purchase state a billing callback (ComposeLambda 8) updates: loading, purchased. */
class TagViewModel : ViewModel() {
    data class State(val isLoading: Boolean = false, val isPurchased: Boolean = false)

    val _state = MutableStateFlow(State())
    val state: StateFlow<State> get() = _state

    /** The last purchase handed over by billing. */
    var lastPurchase: com.android.billingclient.api.Purchase? = null
}
