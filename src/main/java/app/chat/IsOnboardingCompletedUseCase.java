/*
 * Holds the OnboardingStore it was given and defines no operations of its own.
 */
package app.chat;

import app.assets.OnboardingStore;

public final class IsOnboardingCompletedUseCase {
    public final OnboardingStore store;

    public IsOnboardingCompletedUseCase(OnboardingStore store) {
        this.store = store;
    }
}
