/*
 * Suspending three-argument function (lb.g_2, a raw Function4 with its Continuation): applies an
 * AI effect to images.
 */
package app.chat

import java.io.File

interface NavigationStore {
    suspend fun applyEffect(imageBase64: List<File>, userid: String, model: String): File
}
