package app.chat

/** Saves how far the user got through onboarding (OnboardingStateSaver). */
interface OnboardingStateSaver_Contract {
    suspend fun saveStep(step: Int)
}
