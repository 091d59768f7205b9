package app.chat.ui

import android.net.Uri
import app.textimage.AiImageEffect

/**
 * Adapts an untyped callback to a typed delegate; kind picks the argument type, and kind 2
 * forwards the effect's value string instead of the effect itself.
 */
class ForwardingCallback(
    private val kind: Int,
    private val delegate: Function1<Any?, Any?>
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> (delegate as Function1<String, kotlin.Unit>).invoke(arg as String)
            1 -> (delegate as Function1<Boolean, kotlin.Unit>).invoke(arg as Boolean)
            2 -> (delegate as Function1<String, kotlin.Unit>).invoke((arg as AiImageEffect).effectId)
            else -> (delegate as Function1<Uri, kotlin.Unit>).invoke(arg as Uri)
        }
        // Always returns Unit, whatever the delegate does.
        return kotlin.Unit
    }
}
