/*
 * Collects the controller's scope with a ResultFlowCollector of kind 2 that carries the given
 * image result and this instance.
 */
package app.chat

import app.core.ManagerController
import app.flow.ResultFlowCollector
import app.image.ImageResult

internal class ImageResultCollector(private val flow: ManagerController) : CollectImageResult {
    suspend fun collectResult(result: ImageResult) {
        flow.scope.collect(ResultFlowCollector(2, result, this))
    }

    override suspend fun invoke(result: ImageResult) = collectResult(result)
}
