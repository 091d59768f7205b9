package app.home

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.assets.RemoteConfigCache
import app.chat.AnalyticsTracker
import app.chat.AppPreferences
import app.chat.CacheSizeAction
import app.chat.LogRepository
import app.core.BillingManager
import app.core.ManagerController
import app.core.SettingsRepository
import app.core.themeMode
import app.main.ThemeMode
import app.state.HomeState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The home screen's view model: its state from the loaders, the start destination and the banner; theme switching. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Pair<Any?, Any?>>()
    private lateinit var settings: SettingsRepository
    private lateinit var vm: HomeViewModel

    @Before
    fun setUp() {
        settings = SettingsRepository(context)
        runBlocking { settings.dataStore.edit { it.clear() } }
        val controller = ManagerController(settings)
        val analytics = object : AnalyticsTracker {
            override fun invoke(name: Any?, params: Any?): Any? { events += name to params; return Unit }
        }
        val firstRun = object : AppPreferences {
            override fun invoke(): Any? = flowOf(false)
        }
        vm = HomeViewModel(
            analytics, firstRun, controller,
            CacheSizeAction(RemoteConfigCache(FirebaseRemoteConfig.getInstance(), context)),
            settings, LogRepository(BillingManager(context, controller))
        )
    }

    private fun awaitState(check: (HomeState) -> Boolean): HomeState {
        val until = System.currentTimeMillis() + 10_000
        while (!check(vm.uiState.value) && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return vm.uiState.value
    }

    @Test
    fun homeStateComesFromTheLoadersAndStartDestination() {
        val state = awaitState { it.appTitle.isNotEmpty() }
        // Remote Config sets nothing: the start destination is its default.
        assertEquals("chat", state.appTitle)
        // A new free user: 500 stored generations, the system theme, 5 free generations left.
        assertEquals(500, state.configSnapshot)
        assertEquals(ThemeMode.SYSTEM.ordinal, state.categorySnapshot)
        assertEquals(5, state.sessionSnapshot)
        // The discount banner is due for a free user, so its timer runs and the dialog shows.
        assertTrue(state.showOnceDialog)
        assertTrue(state.onceDialogDelay > 0)
        // The two events come from separate coroutines, so their order is not fixed.
        assertEquals(setOf("app_open", "home_screen_opened"), events.map { it.first }.toSet())
        assertEquals(mapOf("start_destination" to "chat"), events.single { it.first == "home_screen_opened" }.second)
    }

    @Test
    fun switchingTheThemeModeIsStoredAndRebuildsTheHomeState() = runBlocking {
        awaitState { it.appTitle.isNotEmpty() }
        ThemeModeUpdater(vm, true)()
        assertEquals(ThemeMode.DARK, vm.repository.themeMode())
        assertEquals(ThemeMode.DARK.ordinal, awaitState { it.categorySnapshot == ThemeMode.DARK.ordinal }.categorySnapshot)
        ThemeModeUpdater(vm, false)()
        assertEquals(ThemeMode.LIGHT, vm.repository.themeMode())
    }
}
