/*
 * Creates a SettingsRepository for the application, wraps its DataStore data flow in MappedFlow,
 * and returns whatever FlowOperations.awaitFirst yields from it.
 */
package app.main

import app.core.SettingsRepository
import app.flow.FlowOperations
import com.raven.ai.chat.art.editor.AiApplication
import mapping.MappedFlow

class PreloadDataJob(
    val application: AiApplication
) {
    suspend fun run(): Any? {
        return FlowOperations.awaitFirst(
            MappedFlow(
                SettingsRepository(application).dataStore.data,
                3
            )
        )
    }
}
