package app.chat

import app.core.ManagerController
import app.core.saveOnboardingStep

/**
 * 保存 onboarding 状态，交由 repository 持久化。
 */
class OnboardingStateSaver(
    private val repository: ManagerController
) : OnboardingStateSaver_Contract {
    /**
     * Passes the step number through unchanged; no range check is made here, so any validation is
     * left to the repository.
     */
    override suspend fun saveStep(step: Int) {
        repository.saveOnboardingStep(step)
    }
}
