package app.main

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.W_2
import app.analytics2.AnalyticsStore
import app.chat.OnboardingUseCases
import app.core.ManagerController
import app.chat.ui.ScreenContent
import com.raven.ai.chat.art.editor.MainActivity
import composition.ComposableLambda
import content.ContentDefaults
import kotlin.jvm.internal.Ref
import platform.ComposeHostView
import app.ui.prompt.PromptComposablesKt

class ContentSetupJob(
    val activity: MainActivity,
    val resultRef: Ref.ObjectRef<Boolean?>
) {
    /**
     * The account status is stored before the content is built, so the first composition sees it.
     */
    suspend fun run() {
        fetchAccountStatus(
            activity.managerController.value as ManagerController,
            activity.analyticsStore.value as AnalyticsStore
        )
        val useCase =
            activity.onboardingUseCases.value as OnboardingUseCases
        // The flag is read before composition because ScreenContent receives the same ref.
        resultRef.element = useCase.statusCheck.repository.store.readFlag()
        val composableContent = ComposableLambda(
            644296337,
            ScreenContent(
                1, activity, resultRef
            ),
            true
        )
        val content =
            activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        // an already attached compose view only gets its content replaced
        val existingView =
            content.getChildAt(0) as? ComposeHostView
        // Reusing the attached view avoids adding a second compose view on repeated runs.
        if (existingView != null) {
            existingView.setParentCompositionContext(null)
            existingView.setContent(composableContent)
        } else {
            val composeView = ComposeHostView(activity).apply {
                setParentCompositionContext(null)
                setContent(composableContent)
            }
            val decorView = activity.window.decorView
            // Each owner is set on the decor view only when missing, so an existing one is never
            // overwritten before setContentView.
            if (W_2.g(decorView) == null) {
                W_2.m(decorView, activity)
            }
            if (W_2.h(decorView) == null) {
                W_2.n(decorView, activity)
            }
            if (PromptComposablesKt.findOwner(decorView) == null) {
                PromptComposablesKt.setOwner(decorView, activity)
            }
            activity.setContentView(composeView, ContentDefaults.layoutParams)
        }
        // Cleared only after the content is set, on both paths.
        activity.isLoading = false
    }
}
