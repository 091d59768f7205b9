/*
 * Resolves bindings from the Koin container that the Robolectric application starts. One test
 * checks which class each interface is bound to and that ManagerController is shared. The other
 * sets the current report title, sends an event through AnalyticsTracker, and reads the last event
 * that FirebaseAnalytics recorded.
 */
package app.di

import analytics.ReportDetails
import app.chat.AnalyticsTracker
import app.chat.ChatRepositoryImpl
import app.chat.ConfigRepository
import app.chat.EventLogger
import app.chat.MainState
import app.chat.SessionResetHandler
import app.chat.SettingsReader
import app.chat.ViewState
import app.chat2.AudioViewModel
import app.core.ManagerController
import app.home.HomeViewModel
import app.imagegen2.ExportViewModel
import app.paywall.ChapterViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's own Koin modules (LambdaDispatcher 0 and 2), as the application starts them. */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {
    /**
     * The application is fetched first so it exists before GlobalContext is read; the getter
     * repeats this on each use.
     */
    private val koin get() = RuntimeEnvironment.getApplication().let { GlobalContext.get() }

    @Test
    fun eachBindingBuildsTheClassItRegisters() {
        assertTrue(koin.get<HomeViewModel>() is HomeViewModel)
        assertTrue(koin.get<ChapterViewModel>() is ChapterViewModel)
        assertTrue(koin.get<ExportViewModel>() is ExportViewModel)
        assertTrue(koin.get<AudioViewModel>() is AudioViewModel)
        // From here on the requested type and the checked class differ, so these lines test which
        // implementation each interface is bound to.
        assertTrue(koin.get<ViewState>() is SessionResetHandler)
        assertTrue(koin.get<ConfigRepository>() is SettingsReader)
        assertTrue(koin.get<MainState>() is ChatRepositoryImpl)
        assertTrue(koin.get<AnalyticsTracker>() is EventLogger)
        // ManagerController is the modules' one singleton.
        assertSame(koin.get<ManagerController>(), koin.get<ManagerController>())
    }

    @Test
    fun trackedEventCarriesTheCurrentScreen() {
        // This must be the same ReportDetails the tracker reads, or the title set here would not
        // reach the event.
        koin.get<ReportDetails>().reportTitle = "home"
        koin.get<AnalyticsTracker>().invoke("open_tools", mapOf("source" to "drawer"))
        // The last recorded name and bundle pair is the event just sent.
        val (name, params) = koin.get<FirebaseAnalytics>().events.last()
        assertEquals("open_tools", name)
        // curr_screen comes from the report title and sits beside the caller's own source
        // parameter.
        assertEquals("home", params!!.getString("curr_screen"))
        assertEquals("drawer", params.getString("source"))
    }
}
