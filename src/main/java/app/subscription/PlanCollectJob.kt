package app.subscription

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import subscription.ProfileViewModel

class PlanCollectJob(
    val viewModel: ProfileViewModel,
    val context: Context,
    val launcher: NavHostController,
    val plansState: MutableState<Any?>
) {
    suspend fun run() {
        // Suspends for as long as the event flow emits; cancelling the calling coroutine stops the
        // mirroring.
        viewModel.eventFlow.collect { value ->
            plansState.value = value is OpenPaywall
        }
    }
}
