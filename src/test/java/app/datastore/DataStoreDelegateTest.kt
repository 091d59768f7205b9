/*
 * Checks DataStoreDelegate as a property delegate under Robolectric. Two reads must return the
 * same DataStore. A value written through it must read back, and the store must be kept in a file
 * under the app's files directory.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The preferences delegate builds one store per delegate, on a file named after it. */
@RunWith(RobolectricTestRunner::class)
class DataStoreDelegateTest {
    @Test
    fun oneStoreServesEveryReadAndKeepsWhatIsWritten() = runBlocking {
        val context: Context = ApplicationProvider.getApplicationContext()
        val job = Job()
        // The scope's Job is kept so the store's coroutines can be cancelled and joined at the
        // end, leaving nothing running after the test.
        val delegate = DataStoreDelegate("delegate_test", null, ContextCallback, CoroutineScope(Dispatchers.IO + job))
        // The property reference passed here comes from the field declared at the bottom; this
        // local store shadows that field.
        val store: DataStore<Preferences> = delegate.getValue(context, DataStoreDelegateTest::store)
        assertSame(store, delegate.getValue(context, DataStoreDelegateTest::store))
        val count = intPreferencesKey("count")
        store.edit { it[count] = 7 }
        assertEquals(7, store.data.first()[count])
        // The file name is the delegate's name plus the preferences_pb suffix, inside the
        // datastore folder.
        assertEquals(true, context.filesDir.resolve("datastore/delegate_test.preferences_pb").exists())
        job.cancelAndJoin()
    }

    /**
     * Only its property reference is used, as the getValue argument; its value is never read.
     */
    private val store: Any? = null
}
