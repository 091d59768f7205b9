package app.chat

/**
 * onboarding 相关用例容器
 */
data class OnboardingUseCases(
    val saveOnboardingState: SaveOnboardingStateUseCase,
    val isOnboardingCompleted: IsOnboardingCompletedUseCase
)
