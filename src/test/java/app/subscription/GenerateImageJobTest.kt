/*
 * Builds ProfileViewModel from plain functional objects. The generate function returns a fixed
 * result, the review check says false, and analytics records each parameter map. GenerateImageJob
 * is run on a cleared settings store. Each test subscribes to the event flow before the job runs.
 * It then checks the emitted event, the UI state, the remaining free generations and the single
 * analytics event's status.
 */
package app.subscription

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.assets.RemoteConfigCache
import app.chat.AnalyticsTracker
import app.chat.ConnectivityStore
import app.chat.DetailState
import app.chat.FileNamer
import app.chat.PermissionChecker
import app.chat.SettingsReader
import app.core.SettingsRepository
import app.results.Failure
import app.results.Success
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import subscription.ProfileViewModel

/** Text to image: a free user's generation asks for the paywall ad, counts the usage and shows the image; a failure shows its error. */
@RunWith(RobolectricTestRunner::class)
class GenerateImageJobTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One parameter map per analytics call; each test expects exactly one.
     */
    private val events = mutableListOf<Map<*, *>>()
    private lateinit var settings: SettingsRepository

    @Before
    fun setUp() {
        settings = SettingsRepository(context)
        runBlocking { settings.dataStore.edit { it.clear() } }
    }

    /**
     * The generate function ignores the prompt and size and returns result at once, so the job
     * never suspends in it.
     */
    private fun viewModel(result: Any): ProfileViewModel {
        val generate = object : DetailState {
            override fun invoke(prompt: Any?, size: Any?, continuation: Any?): Any? = result
        }
        val reviewDue = object : FileNamer {
            // With no review due, the review step is not taken.
            override fun invoke(continuation: Any?): Any? = false
        }
        val review = object : ConnectivityStore {
            override fun invoke(step: Any?, continuation: Any?): Any? = Unit
        }
        val analytics = object : AnalyticsTracker {
            override fun invoke(name: Any?, params: Any?): Any? { events += params as Map<*, *>; return Unit }
        }
        val unused = object : PermissionChecker {
            override fun invoke(continuation: Any?): Any? = false
        }
        // The real remote config cache supplies the config the view model reads.
        val config = SettingsReader(RemoteConfigCache(FirebaseRemoteConfig.getInstance(), context))
        return ProfileViewModel(generate, reviewDue, review, analytics, settings, unused, config)
    }

    @Test
    fun aFreeUsersGenerationAsksForThePaywallAndShowsTheImage() = runBlocking {
        val file = File(context.cacheDir, "generated.png")
        val vm = viewModel(Success(file))
        // UNDISPATCHED runs the collector up to its subscription before run is called, so an
        // emission made during run is not missed.
        val event = async(start = CoroutineStart.UNDISPATCHED) { vm.eventFlow.first() }
        GenerateImageJob(vm, "a red fox", "1:1", false, true).run()
        assertEquals(OpenPaywall, event.await())
        // The UI state shows the generated file by its file URI.
        assertEquals(file.toURI().toString(), vm.uiState.value.url)
        assertFalse(vm.uiState.value.loading)
        // One of the 5 free generations is used.
        assertEquals(4, settings.remainingGenerations(app.core.ManagerController(settings)))
        assertEquals("Successful", events.single()["generation_status"])
    }

    @Test
    fun aFailedGenerationShowsItsErrorAndCountsNothing() = runBlocking {
        val vm = viewModel(Failure("The server is busy"))
        val event = async(start = CoroutineStart.UNDISPATCHED) { vm.eventFlow.first() }
        GenerateImageJob(vm, "a red fox", "1:1", false, true).run()
        // The event's type is not checked here; waiting only ensures the job's emission has
        // happened.
        event.await()
        assertEquals("The server is busy", vm.uiState.value.error)
        assertFalse(vm.uiState.value.loading)
        // A failure costs nothing, so all 5 remain.
        assertEquals(5, settings.remainingGenerations(app.core.ManagerController(settings)))
        assertEquals("Failure", events.single()["generation_status"])
    }
}
