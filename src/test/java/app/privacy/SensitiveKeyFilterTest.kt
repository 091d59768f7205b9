/*
 * SensitiveKeyFilter is a global object whose sensitiveKeys and enabled fields the test sets
 * directly. With the filter disabled the bundle keeps both keys; once enabled, the same call
 * removes email from the bundle in place and keeps plan.
 */
package app.privacy

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sensitive event parameters are dropped from a bundle only while the filter is enabled. */
@RunWith(RobolectricTestRunner::class)
class SensitiveKeyFilterTest {
    @Test
    fun removesTheSensitiveKeysOnlyWhenEnabled() {
        SensitiveKeyFilter.sensitiveKeys = hashSetOf("email")
        val bundle = Bundle().apply { putString("email", "a@b.c"); putString("plan", "weekly") }
        SensitiveKeyFilter.enabled = false
        // Removal changes the bundle itself, so the same bundle is checked after each call.
        SensitiveKeyFilter.removeSensitiveKeys(bundle)
        assertEquals(setOf("email", "plan"), bundle.keySet())
        SensitiveKeyFilter.enabled = true
        SensitiveKeyFilter.removeSensitiveKeys(bundle)
        assertEquals(setOf("plan"), bundle.keySet())
    }
}
