package app.imagegen

import coroutines.CoroutineScope
import images.ImageListLoader
import images.ImageSource
import runtime.MutableState

/**
 * Loads the images and stores them in [imagesState].
 *
 * @param loader source of the images.
 * @param imagesState state that receives the loaded list.
 */
internal class LoadItemsContinuation(
    private val loader: ImageSource,
    private val imagesState: MutableState<List<*>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = imagesState
        // The loader is cast to ImageListLoader and its result to List, so any other
        // implementation fails with ClassCastException.
        val list = (loader as ImageListLoader).invoke() as List<*>
        // This reads GeneratorScreens.images and discards the value; only the assignment below
        // updates the state.
        GeneratorScreens.images
        state.value = list
    }
}
