package app.imagegen

import androidx.compose.runtime.MutableState
import app.chat.ThemeStore as ImageSource
import kotlinx.coroutines.CoroutineScope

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
        // The loader is the effects use case (ThemeStore); its result is the effect list.
        val list = loader.getEffects()
        state.value = list
    }
}
