package app.chat.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
class RecordingStateCollector(
    private val collector: BringIntoViewRequester
){
    /**
     * Suspends for as long as collector.bringIntoView runs, passing null.
     */
    suspend fun run(){
        collector.bringIntoView(null)
    }
}
