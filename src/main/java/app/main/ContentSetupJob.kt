package app.main

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.analytics2.AnalyticsStore
import app.chat.OnboardingUseCases
import app.core.ManagerController
import app.chat.ui.ScreenContent
import com.raven.ai.chat.art.editor.MainActivity
import kotlin.jvm.internal.Ref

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
        resultRef.element = useCase.isOnboardingCompleted.store.readFlag()
        val composableContent = composableLambdaInstance(
            644296337,
            true,
            ScreenContent(
                1, activity, resultRef
            )
        ) as @Composable () -> Unit
        val content =
            activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        // an already attached compose view only gets its content replaced
        val existingView =
            content.getChildAt(0) as? ComposeView
        // Reusing the attached view avoids adding a second compose view on repeated runs.
        if (existingView != null) {
            existingView.setParentCompositionContext(null)
            existingView.setContent(composableContent)
        } else {
            val composeView = ComposeView(activity).apply {
                setParentCompositionContext(null)
                setContent(composableContent)
            }
            val decorView = activity.window.decorView
            // Each owner is set on the decor view only when missing, so an existing one is never
            // overwritten before setContentView.
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setViewTreeLifecycleOwner(activity)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                decorView.setViewTreeViewModelStoreOwner(activity)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setViewTreeSavedStateRegistryOwner(activity)
            }
            activity.setContentView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // Cleared only after the content is set, on both paths.
        activity.isLoading = false
    }
}
