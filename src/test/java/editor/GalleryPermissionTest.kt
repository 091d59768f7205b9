/*
 * Calls EditorViewModel.loadImages with only the older storage permission granted and checks that
 * it refuses: the user gets a toast, and the state ends not loading and with no images.
 */
package editor

import android.Manifest
import androidx.test.core.app.ApplicationProvider
import app.chat.AppPreferences
import app.chat.FileNamer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The device gallery is read only with the media permission of the running SDK. */
@RunWith(RobolectricTestRunner::class)
class GalleryPermissionTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val vm = EditorViewModel(object : AppPreferences { override fun invoke(): Any? = null }, object : FileNamer { override fun invoke(p: Any?): Any? = null })

    @Test
    fun withoutTheMediaPermissionNothingIsReadAndTheUserIsTold() {
        // READ_EXTERNAL_STORAGE alone must not count as the media permission of the running SDK.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        vm.loadImages(context)
        assertEquals("Permission not granted to access media files.", ShadowToast.getTextOfLatestToast())
        // Compared as one pair, so a failure shows both the loading flag and the list.
        assertEquals(false to emptyList<Any>(), vm.stateFlow.value.isLoading to vm.stateFlow.value.images)
    }
}
