package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts an effect's action in a given scope. */
class CoroutineHelper {
    /** Runs [block] in [scope], apart from the caller's own coroutine. */
    fun launch(scope: CoroutineScope, block: suspend () -> Unit): Job = scope.launch { block() }
}
