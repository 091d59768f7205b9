package app.main

import android.content.ComponentCallbacks
import app.analytics2.AnalyticsStore
import app.chat.OnboardingUseCases
import app.chat.ViewState
import app.core.ManagerController
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * type picks which class to resolve from the scope of callbacks: 0 OnboardingUseCases, 1
 * ManagerController, 2 AnalyticsStore, 3 ViewState.
 */
@OptIn(KoinInternalApi::class)
class DependencyResolver(
    val callbacks: ComponentCallbacks,
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        // Resolution happens on each invoke, not once at construction.
        return when (type) {
            0 -> {
                callbacks.getKoinScope()
                    .get<Any>(
                        qualifier = null,
                        parameters = null,
                        clazz = OnboardingUseCases::class
                    )
            }

            1 -> {
                callbacks.getKoinScope()
                    .get<Any>(
                        qualifier = null,
                        parameters = null,
                        clazz = ManagerController::class
                    )
            }

            2 -> {
                callbacks.getKoinScope()
                    .get<Any>(
                        qualifier = null,
                        parameters = null,
                        clazz = AnalyticsStore::class
                    )
            }

            3 -> {
                callbacks.getKoinScope()
                    .get<Any>(
                        qualifier = null,
                        parameters = null,
                        clazz = ViewState::class
                    )
            }

            else -> {
                callbacks.getKoinScope()
                    .get<Any>(
                        qualifier = null,
                        parameters = null,
                        clazz = SearchViewModel::class
                    )
            }
        }
    }
}
