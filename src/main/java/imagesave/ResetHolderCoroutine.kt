package imagesave

import imagestate.ImageHolder

import kotlinx.coroutines.delay

// Runs the block, then clears the holder after a one second pause.
suspend fun Image(block: suspend () -> Unit, holder: ImageHolder) {
    block()
    // The holder keeps its image for one second after the block finishes.
    delay(1000L)
    holder.image = null
}
