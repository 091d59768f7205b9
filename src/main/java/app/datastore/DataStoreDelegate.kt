/*
 * Property delegate that builds one store the first time a Context reads it and returns that same
 * cached store afterwards. The store is built from the application context, the produced
 * migrations, the supplied scope and a fallback corruption handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.datastore

import android.content.Context
import androidx.datastore.core.CorruptionHandler
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataMigrationInitializer
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.handlers.NoOpCorruptionHandler
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.preferencesDataStoreFile
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

class DataStoreDelegate(
    val name: String,
    val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    val produceMigrations: (Context) -> List<Any?>,
    val scope: CoroutineScope
) {

    @Volatile
    var instance: PreferenceDataStore? = null
    val lock = Any()

    operator fun getValue(thisRef: Context, property: KProperty<*>): PreferenceDataStore {
        // Double-checked locking: the volatile read avoids locking once the store exists, and the
        // inner null check stops two racing readers from both building a store.
        return instance ?: synchronized(lock) {
            if (instance == null) {
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                val storage = OkioStorage(FileSystem.SYSTEM, PreferencesSerializer) { applicationContext.preferencesDataStoreFile(name).absoluteFile.toOkioPath() }
                // With no corruption handler supplied, NoOpCorruptionHandler is used instead.
                val handler: CorruptionHandler<Preferences> = corruptionHandler ?: NoOpCorruptionHandler()
                val store = DataStoreImpl(
                    storage,
                    listOf(DataMigrationInitializer.getInitializer(migrations as List<DataMigration<Preferences>>)),
                    handler,
                    scope
                )
                // The store is wrapped twice before it is cached.
                instance = PreferenceDataStore(PreferenceDataStore(store))
            }
            instance!!
        }
    }
}
