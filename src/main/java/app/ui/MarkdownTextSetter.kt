package app.ui

import Ea.j_2
import Ea.k_2

import P.v_2

import Zb.g_2
import Zb.l_2

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView

import cc.f_2

import java.util.ArrayDeque
import java.util.Collections

import k7.e_2

import l.J_2

import p.d1_2

class MarkdownTextSetter(
    private val config: Ea.c_2,
    private val text: String?,
    private val linksDisabled: Boolean,
    private val onRendered:((TextView)->Unit)?,
    private val maxLines: Int
) : (TextView) -> Unit {

    /**
     * Plugin hooks run in a fixed order: c before rendering, a after the visit, d before setText,
     * b after it.
     */
    override fun invoke(textView: TextView) {
        val plugins = config.d as List<Ea.a_2>

        // parse markdown to ast node, if provided was null, NPE will be thrown
        val parser = config.b
        val input = text ?: throw NullPointerException("input must not be null")
        val documentParser = g_2(
            parser.b as ArrayList<*>,
            parser.d as com.facebook.appevents.m,
            parser.c as ArrayList<*>,
        )

        // feed the input line by line, treating \n, \r and \r\n as line breaks
        var lineStart = 0
        while (true) {
            var lineBreak = -1
            for (index in lineStart until input.length) {
                val ch = input[index]
                // Stops at the first \n or \r. The text before it is fed as one line, without the
                // break.
                if (ch == '\n' || ch == '\r') {
                    lineBreak = index
                    break
                }
            }
            if (lineBreak == -1) {
                break
            }
            documentParser.i(input.substring(lineStart, lineBreak))
            lineStart = lineBreak + 1
            // A \r followed directly by \n counts as one break, so "a\r\nb" feeds "a" and then "b"
            // with no empty line between.
            if (lineStart < input.length && input[lineBreak] == '\r' && input[lineStart] == '\n') {
                lineStart = lineBreak + 2
            }
        }
        // lineStart == 0 means no break was found, so the whole input is fed. Input ending in a
        // break adds no trailing line, so "a\n" feeds only "a". Empty input feeds nothing.
        if (input.length > 0 && (lineStart == 0 || lineStart < input.length)) {
            documentParser.i(input.substring(lineStart))
        }
        documentParser.f(documentParser.n)
        val inlineContext = l_2(v_2(22, documentParser.k as ArrayList<*>, documentParser.m))
        for (processor in documentParser.o) {
            (processor as ec.a_2).g(inlineContext)
        }
        val astNode = documentParser.l_3.b as f_2
        val postProcessors = (parser.e as ArrayList<*>).iterator()
        if (postProcessors.hasNext()) {
            J_2.p(postProcessors.next())
            throw NullPointerException()
        }

        for (plugin in plugins) {
            plugin.c()
        }

        // create renderer
        val renderConfig = config.c
        val renderProps = P7.d_2(1)
        val visitorBuilder = renderConfig.b as Ea.d_2
        val blockHandler = e_2(1)
        val spanBuilder = Ea.l_2()
        val map = Collections.unmodifiableMap(visitorBuilder.a)
        val visitorConfig = renderConfig.c as d1_2
        val visitor = Ea.f_2(visitorConfig, renderProps, spanBuilder, map, blockHandler)

        // start visiting AST node
        visitor.C(astNode)

        for (plugin in plugins) {
            plugin.a(visitor)
        }

        val result = visitor.c as Ea.l_2
        var output: SpannableStringBuilder = k_2(result.a)
        // Spans are attached only after the full text exists, as what, start, end and flags.
        for (span in result.b as ArrayDeque<j_2>) {
            output.setSpan(span.a, span.b, span.c, span.d)
        }

        // The raw input replaces the result only if rendering produced nothing, config.e is set
        // and the input is non-empty.
        if (TextUtils.isEmpty(output) && config.e && !TextUtils.isEmpty(input)) {
            // fall back to the provided text
            output = SpannableStringBuilder(input)
        }

        for (plugin in plugins) {
            plugin.d(textView, output)
        }

        // finally, setText
        textView.setText(output, config.a)

        for (plugin in plugins) {
            plugin.b(textView)
        }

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
