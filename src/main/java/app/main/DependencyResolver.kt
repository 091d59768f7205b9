package app.main

import android.content.ComponentCallbacks
import app.analytics2.AnalyticsStore
import app.chat.OnboardingUseCases
import app.chat.ViewState
import app.core.ManagerController
import di.ComponentScopes

/**
 * type picks which class to resolve from the scope of callbacks: 0 OnboardingUseCases, 1
 * ManagerController, 2 AnalyticsStore, 3 ViewState.
 */
class DependencyResolver(
    val callbacks: ComponentCallbacks,
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        // Resolution happens on each invoke, not once at construction.
        return when (type) {
            0 -> {
                ComponentScopes.scopeOf(callbacks)
                    .get(
                        null,
                        null,
                        OnboardingUseCases::class
                    )
            }

            1 -> {
                ComponentScopes.scopeOf(callbacks)
                    .get(
                        null,
                        null,
                        ManagerController::class
                    )
            }

            2 -> {
                ComponentScopes.scopeOf(callbacks)
                    .get(
                        null,
                        null,
                        AnalyticsStore::class
                    )
            }

            3 -> {
                ComponentScopes.scopeOf(callbacks)
                    .get(
                        null,
                        null,
                        ViewState::class
                    )
            }

            else -> {
                ComponentScopes.scopeOf(callbacks)
                    .get(
                        null,
                        null,
                        SearchViewModel::class
                    )
            }
        }
    }
}
