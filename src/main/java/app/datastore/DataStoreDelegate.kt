/*
 * Property delegate that builds one store the first time a Context reads it and returns that same
 * cached store afterwards. The store is built from the application context, the produced
 * migrations, the supplied scope and a fallback corruption handler.
 */
package app.datastore

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

class DataStoreDelegate(
    val name: String,
    val corruptionHandler: v7.c_2?,
    val produceMigrations: (Context) -> List<Any?>,
    val scope: CoroutineScope
) {

    @Volatile
    var instance: I1.d_2? = null
    val lock = Any()

    operator fun getValue(thisRef: Context, property: KProperty<*>): I1.d_2 {
        // Double-checked locking: the volatile read avoids locking once the store exists, and the
        // inner null check stops two racing readers from both building a store.
        return instance ?: synchronized(lock) {
            if (instance == null) {
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                val storage = G1.e_2(Rb.s_2.a, I1.e_2(A.X_2(2, applicationContext, this), 0))
                // With no corruption handler supplied, O7.a_2(2) is used instead.
                val handler: E1.d_2 = corruptionHandler ?: O7.a_2(2)
                val store = E1.W_2(
                    storage,
                    G5.b_2.C(E1.g_2(migrations, null)),
                    handler,
                    scope
                )
                // The store is wrapped twice before it is cached.
                instance = I1.d_2(I1.d_2(store))
            }
            instance!!
        }
    }
}
