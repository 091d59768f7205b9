/*
 * Converts a form part's raw header string into a typed Ktor object each time it is invoked. A
 * missing header yields null instead of throwing.
 */
package net.dalbebex

import io.ktor.http.ContentDisposition
import io.ktor.http.ContentType
import io.ktor.http.HeaderValue
import io.ktor.http.parseHeaderValue

/**
 * Reads a header of the part lazily: mode 0 parses Content-Disposition, any other mode parses Content-Type.
 */
internal class HeaderValueGetter(
    private val part: FormPart<*>,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val headers = part.headers
        return when (mode) {
            0 -> {
                val raw = headers.get("Content-Disposition")
                if (raw != null) {
                    // single() throws if the header parses to no values or to more than one value.
                    val item = parseHeaderValue(raw).single() as HeaderValue
                    ContentDisposition(item.value, item.params)
                } else {
                    null
                }
            }
            else -> {
                val raw = headers.get("Content-Type")
                // ContentType.parse throws on a malformed value instead of returning null.
                if (raw != null) ContentType.parse(raw) else null
            }
        }
    }
}
