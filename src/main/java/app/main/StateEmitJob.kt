/*
 * Invokes the view model's state producer and publishes its ScreenData to the reading store;
 * either cast throws if the type differs.
 */
package app.main

import app.chat.ReadingStoreImpl
import app.chat.StateProducer
import app.model.ScreenData

class StateEmitJob(
    val viewModel: SearchViewModel
) {
    suspend fun run() {
        val dispatcher = viewModel.readingStore
        val targetState = viewModel.stateProducer as StateProducer
        (
                dispatcher as ReadingStoreImpl
                ).publish(targetState.invoke() as ScreenData)
    }
}
