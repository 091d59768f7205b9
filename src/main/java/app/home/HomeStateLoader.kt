/*
 * Builds one HomeState from three loaded values, the awaited title and the dialog inputs. The
 * three loaders run one after another on every call, so each rebuild repeats all of them.
 */
package app.home

import app.state.HomeState
import kotlinx.coroutines.Deferred

internal class HomeStateLoader(
    private val firstLoader: suspend () -> Int,
    private val secondLoader: suspend () -> Int,
    private val thirdLoader: suspend () -> Int,
    private val titleSource: Deferred<String>,
    private val config: String?
) {

    // refreshTick only triggers a rebuild; its value is not used.
    suspend operator fun invoke(
        refreshTick: Int,
        isFirstRun: Boolean,
        delayMillis: Long
    ): HomeState {
        val configSnapshot =
            firstLoader()
        val categorySnapshot =
            secondLoader()
        val sessionSnapshot =
            thirdLoader()
        // Once the Deferred has completed, await returns the stored value without recomputing it.
        val appTitle = titleSource.await()
        // For example, a delay of 3000 with config present and not a first run gives true, while
        // any first run gives false.
        val showOnceDialog =
            delayMillis > 0 && config != null && !isFirstRun
        val dialogDelay =
            if (config != null) delayMillis else 0L
        return HomeState(
            isFirstRun,
            configSnapshot = configSnapshot,
            categorySnapshot = categorySnapshot,
            sessionSnapshot = sessionSnapshot,
            appTitle = appTitle,
            showOnceDialog = showOnceDialog,
            onceDialogDelay = dialogDelay
        )
    }
}
