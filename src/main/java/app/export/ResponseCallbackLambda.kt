/*
 * Single-String callback whose mode picks one of two uses for its four untyped fields. Mode 0
 * treats the string as an image url and launches a DecodeBitmapCoroutine in the CoroutineScope
 * held in source. Any other mode treats the string as response text and pairs it with token
 * figures from a JSON object. The resulting StreamResult goes to the callback in target.
 */
package app.export

import android.content.Context
import chat.stream.StreamParser
import app.chat2.StreamResult
import chat.stream.TokenCalculation
import app.export.EditorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

// The mode selects which of the combined callbacks runs.
@Suppress("UNCHECKED_CAST")
class ResponseCallbackLambda(
    private val source: Any?,
    private val target: Any?,
    private val argument: Any?,
    private val environment: Any?,
    private val mode: Int
) : (String) -> Unit {

    override fun invoke(value: String) {
        when (mode) {
            0 -> {
                val exportViewModel = argument as EditorViewModel
                val context = environment as Context
                val editorViewModel = target as EditorViewModel
                // argument becomes exportViewModel and target becomes editorViewModel in the
                // coroutine, with the string passed as the url.
                val task = DecodeBitmapCoroutine(editorViewModel, value, exportViewModel, context)
                (source as CoroutineScope).launch(block = task)
            }

            else -> {
                val tokenJson = (source as JSONObject).optJSONObject("token_calculation")
                // optJSONObject yields null when the key is missing or not an object, and then a
                // default TokenCalculation is used. Otherwise the object is re-serialised and
                // decoded with the parser's json.
                val tokenCalculation = tokenJson?.let {
                    (environment as StreamParser).json.decodeFromString(TokenCalculation.serializer(), it.toString())
                } ?: TokenCalculation()
                // argument must be a non-null String, because the !! below throws on null.
                val id = argument as String?
                val result = StreamResult(value, tokenCalculation, id!!)
                (target as (StreamResult) -> Unit).invoke(result)
            }
        }
    }
}
