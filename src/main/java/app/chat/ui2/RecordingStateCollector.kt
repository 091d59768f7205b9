package app.chat.ui2

class RecordingStateCollector(
    private val collector: K.c_2
){
    /**
     * Suspends for as long as collector.a runs, passing null.
     */
    suspend fun run(){
        collector.a(null)
    }
}
