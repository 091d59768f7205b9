package com.raven.ai.chat.art.editor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.main.ContentSetupJob
import app.main.DependencyResolver
import app.main.ObserveStateJob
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
    val viewModel: Lazy<Any> = lazy(DependencyResolver(this, 4))

    /** True until ContentSetupJob has set the content. */
    var isLoading = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { ObserveStateJob(this@MainActivity).run() }
        lifecycleScope.launch { ContentSetupJob(this@MainActivity, Ref.ObjectRef()).run() }
    }
}
