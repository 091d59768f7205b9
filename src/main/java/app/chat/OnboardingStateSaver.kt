package app.chat

import app.core.ManagerController
import app.core.saveOnboardingStep

/**
 * 保存 onboarding 状态，交由 repository 持久化。
 */
class OnboardingStateSaver(
    private val repository: ManagerController
) : OnboardingStateSaver_Contract, ConnectivityStore {
    /**
     * Passes the step number through unchanged; no range check is made here, so any validation is
     * left to the repository.
     */
    override suspend fun saveStep(step: Int) {
        repository.saveOnboardingStep(step)
    }

    // The view models call it as ConnectivityStore: the step and their continuation.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(step: Any?, continuation: Any?): Any? = (::saveStep as (Int, Any?) -> Any?)(step as Int, continuation)
}
