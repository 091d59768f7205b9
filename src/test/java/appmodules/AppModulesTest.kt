/*
 * Starts the real application under Robolectric and checks that its Koin setup resolves
 * MainActivity's five dependencies in a fixed order, plus a view model read directly from the
 * global Koin context. It then writes the onboarding flag to the app's DataStore and reads it back
 * through the resolved use cases, which shows that both use the same store.
 */
package appmodules

import analytics.ReportDetails
import androidx.datastore.preferences.core.edit
import app.assets.OnboardingStore
import app.chat.OnboardingUseCases
import app.chat.SessionResetHandler
import app.core.ManagerController
import app.core.dataStore
import app.main.DependencyResolver
import app.main.SearchViewModel
import app.paywall.ChapterViewModel
import com.raven.ai.chat.art.editor.AiApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The application starts Koin with the app's modules; MainActivity's dependencies and the view models resolve from it. */
@RunWith(RobolectricTestRunner::class)
class AppModulesTest {
    @Test
    fun startResolvesTheActivityDependenciesAndReadsTheOnboardingFlag() {
        val app = RuntimeEnvironment.getApplication() as AiApplication
        // Indices 0 to 4 each resolve one dependency; the checks below fix which type each index
        // gives.
        val resolved = (0..4).map { DependencyResolver(app, it).invoke() }
        assertTrue(resolved[0] is OnboardingUseCases)
        assertTrue(resolved[1] is ManagerController)
        assertTrue(resolved[2] is ReportDetails)
        assertTrue(resolved[3] is SessionResetHandler)
        assertTrue(resolved[4] is SearchViewModel)
        // Reads from GlobalContext, so this passes only if the application started the global Koin
        // instance.
        assertTrue(GlobalContext.get().get<ChapterViewModel>() is ChapterViewModel)

        // The write goes through the app-wide dataStore; the read below goes through the use
        // case's store, so true comes back only if both share the same file.
        runBlocking { app.dataStore.edit { it[OnboardingStore.ONBOARDING_COMPLETED] = true } }
        val flag = runBlocking { (resolved[0] as OnboardingUseCases).isOnboardingCompleted.store.readFlag() }
        assertTrue(flag)
    }
}
