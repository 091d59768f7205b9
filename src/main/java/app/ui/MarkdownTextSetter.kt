package app.ui

import android.widget.TextView

import io.noties.markwon.Markwon

class MarkdownTextSetter(
    private val config: Markwon,
    private val text: String?,
    private val linksDisabled: Boolean,
    private val onRendered:((TextView)->Unit)?,
    private val maxLines: Int
) : (TextView) -> Unit {

    /**
     * Plugin hooks run in a fixed order: beforeRender, afterRender after the visit, beforeSetText,
     * afterSetText after it.
     */
    override fun invoke(textView: TextView) {
        // parse markdown to ast node, if provided was null, NPE will be thrown; the plugins'
        // hooks run inside Markwon: processMarkdown and beforeRender before the visit,
        // afterRender after it, beforeSetText and afterSetText around setText
        val input = text ?: throw NullPointerException("input must not be null")
        val astNode = config.parse(input)

        // create renderer and visit the AST node; Markwon falls back to the raw input when
        // rendering produced nothing and its builder asks for that
        val output = config.render(astNode)

        // finally, setText
        config.setParsedMarkdown(textView, output)

        // Runs after every plugin hook, so it overrides any movement method set earlier.
        if (linksDisabled) {
            textView.movementMethod = null
        }

        // post defers the callback to the view's message queue, so it runs after this call
        // returns.
        onRendered?.let { callback ->
            textView.post { callback(textView) }
        }

        // Set last, so it overrides any maxLines a plugin applied.
        textView.maxLines = maxLines
    }
}
