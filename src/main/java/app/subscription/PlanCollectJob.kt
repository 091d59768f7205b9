package app.subscription

import android.content.Context
import androidx.compose.runtime.MutableState
import i3.E_2

class PlanCollectJob(
    val viewModel: ProfileViewModel,
    val context: Context,
    val launcher: E_2,
    val plansState: MutableState<Any?>
) {
    suspend fun run() {
        // Suspends for as long as the plans flow emits; cancelling the calling coroutine stops the
        // mirroring.
        viewModel.plans.collect { value ->
            plansState.value = value
        }
    }
}
