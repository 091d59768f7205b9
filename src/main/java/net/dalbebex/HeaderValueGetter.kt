package net.dalbebex

import collectionutil.CollectionUtils
import headerparse.HeaderValueParser
import http.ContentDisposition
import http.HeaderValueItem
import util.SpanUtils

/**
 * Reads a header of the part lazily: mode 0 parses Content-Disposition, any other mode parses Content-Type.
 */
internal class HeaderValueGetter(
    private val part: FormPart<*>,
    private val mode: Int
) : () -> Any? {

    /**
     * Headers are read and parsed on every call; nothing is cached here.
     */
    override fun invoke(): Any? {
        val headers = part.headers
        return when (mode) {
            0 -> {
                val raw = headers.get("Content-Disposition")
                if (raw != null) {
                    // Content-Disposition is taken as one parsed item, whose value and params form
                    // the result.
                    val item = CollectionUtils.takeSingle(HeaderValueParser.parse(raw)) as HeaderValueItem
                    ContentDisposition(item.value, item.params)
                } else {
                    // A missing header gives null for either mode, never a default.
                    null
                }
            }
            else -> {
                val raw = headers.get("Content-Type")
                if (raw != null) SpanUtils.parseContentType(raw) else null
            }
        }
    }
}
