/*
 * Builds UpdateViewModel from four functions that log their calls into steps, plus an
 * AppUpdateChecker. It checks the startup order, then how values written to the checker's
 * installStatus set the downloading and installing flags.
 */
package update.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.update.AppUpdateChecker
import com.google.android.play.core.install.model.InstallStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The startup update sequence of UpdateViewModel and how install statuses reach its flags. */
@RunWith(RobolectricTestRunner::class)
class UpdateViewModelTest {
    @Test
    fun startupSequenceThenInstallStatusesDriveTheFlags() {
        val steps = mutableListOf<String>()
        val checker = AppUpdateChecker(ApplicationProvider.getApplicationContext<Application>()) { 40L }
        val viewModel = UpdateViewModel(
            { steps += "check" },
            { steps += "download"; true },
            { steps += "track"; InstallStatus.PENDING },
            { status -> steps += "sink $status" },
            checker
        )
        // The startup sequence runs on the main looper, so its steps appear only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        // download returns true and track returns PENDING, which the last function receives.
        assertEquals(listOf("check", "download", "track", "sink ${InstallStatus.PENDING}"), steps)
        assertTrue(viewModel.checking.value)

        // Each status is written straight into the checker's flow; idling lets the view model
        // react.
        checker.installStatus.value = InstallStatus.DOWNLOADING
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.downloading.value)
        assertFalse(viewModel.installing.value)

        checker.installStatus.value = InstallStatus.INSTALLING
        shadowOf(Looper.getMainLooper()).idle()
        // INSTALLING clears downloading as it sets installing.
        assertFalse(viewModel.downloading.value)
        assertTrue(viewModel.installing.value)
    }
}
