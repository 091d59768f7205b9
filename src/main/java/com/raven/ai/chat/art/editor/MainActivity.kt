package com.raven.ai.chat.art.editor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.main.ContentSetupJob
import app.main.DependencyResolver
import app.main.ObserveStateJob
import app.main.SearchViewModel
import app.core.ManagerController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The single activity: resolves its dependencies from Koin on first use (DependencyResolver), runs
 * the view state, then reads the onboarding state and sets the content (ContentSetupJob).
 */
class MainActivity : ComponentActivity() {
    val onboardingUseCases: Lazy<Any> = lazy(DependencyResolver(this, 0))
    val managerController: Lazy<Any> = lazy(DependencyResolver(this, 1))
    val analyticsStore: Lazy<Any> = lazy(DependencyResolver(this, 2))
    val viewState: Lazy<Any> = lazy(DependencyResolver(this, 3))
    @Suppress("UNCHECKED_CAST")
    val viewModel: Lazy<SearchViewModel> = lazy(DependencyResolver(this, 4)) as Lazy<SearchViewModel>

    /** The app's stored state (its settings repository is the manager ScreenContent reads the theme from). */
    val appState: ManagerController get() = managerController.value as ManagerController

    /** True until ContentSetupJob has set the content. */
    var isLoading = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { ObserveStateJob(this@MainActivity).run() }
        lifecycleScope.launch { ContentSetupJob(this@MainActivity, Ref.ObjectRef()).run() }
    }
}
