/*
 * Checks AppUpdateChecker with a lambda standing in for the remote version. getUpdateAvailability
 * maps that version to a number. requestUpdate publishes its outcome in flow, either UpToDate or
 * Failed with a message. A launcher that does nothing lets requestUpdate run without a real
 * activity.
 */
package app.update

import android.app.Application
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.Failed
import state.UpToDate

/** The forced-update rule and the outcome of one update request (the Play stand-in has no update). */
@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Neither launch nor unregister does anything, so no update flow can start from these tests.
     */
    private val launcher = object : ActivityResultLauncher<IntentSenderRequest>() {
        override fun launch(input: IntentSenderRequest, options: ActivityOptionsCompat?) {}
        override fun unregister() {}
        override val contract: ActivityResultContract<IntentSenderRequest, *> =
            ActivityResultContracts.StartIntentSenderForResult()
    }

    @Test
    fun remoteVersionFromThirtyEightForcesAnImmediateUpdate() = runBlocking {
        // The boundary is between 37 and 38: 37 gives 0 and 38 gives 1. A version lambda that
        // throws gives -1 instead of passing the exception on.
        assertEquals(0, AppUpdateChecker(context) { 37L }.getUpdateAvailability())
        assertEquals(1, AppUpdateChecker(context) { 38L }.getUpdateAvailability())
        assertEquals(-1, AppUpdateChecker(context) { error("no config") }.getUpdateAvailability())
    }

    @Test
    fun withoutAnUpdateTheCheckEndsUpToDate() = runBlocking {
        val checker = AppUpdateChecker(context) { 40L }
        // Even with remote version 40, which is above the boundary, the check ends UpToDate,
        // because no update is offered here.
        checker.requestUpdate(launcher)
        assertEquals(UpToDate, checker.flow.value)
    }

    @Test
    fun anUnreadableRemoteVersionFailsTheCheck() = runBlocking {
        val checker = AppUpdateChecker(context) { error("no config") }
        // The thrown config error does not escape requestUpdate; it ends in a Failed state
        // carrying a fixed message.
        checker.requestUpdate(launcher)
        assertEquals(Failed("Check for update failed!"), checker.flow.value)
    }
}
