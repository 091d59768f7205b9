package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// The flow helper PreloadDataJob names: kotlinx's first() (suspends until the first value arrives).
object FlowOperations {
    @JvmStatic
    suspend fun awaitFirst(flow: Flow<*>): Any? = flow.first()
}
