/*
 * Invokes the activity's viewState value as a SessionResetHandler; any other type throws
 * ClassCastException.
 */
package app.main

import app.chat.SessionResetHandler as DefaultViewState
import com.raven.ai.chat.art.editor.MainActivity

class ObserveStateJob(
    val activity: MainActivity
) {
    suspend fun run() {
        (activity.viewState.value as DefaultViewState).invoke()
    }
}
