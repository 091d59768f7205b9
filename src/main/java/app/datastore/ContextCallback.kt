/*
 * Implements a context-to-list function that ignores the context and returns the shared empty
 * list.
 */
package app.datastore

import android.content.Context

// Default migrations producer: supplies no migrations.
object ContextCallback : (Context) -> List<Nothing> {
    override fun invoke(context: Context): List<Nothing> = emptyList()
}
