/*
 * Carries a fixed text body with its content type and encodes it to bytes once, at construction.
 */
package net.dalbebex

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.charset
import io.ktor.utils.io.charsets.encodeToByteArray

internal class TextContent(
    public val text: kotlin.String,
    public val contentType: ContentType,
) : ContentBody() {
    /**
     * The length counts encoded bytes, not characters: "é" is 1 character but 2 bytes in UTF-8.
     */
    override fun contentLength() = bytes.size.toLong()
    override fun contentType(): ContentType = contentType
    /**
     * status() always returns null.
     */
    override fun status(): HttpStatusCode? = partList
    override fun bytes(): kotlin.ByteArray = bytes
    override fun toString(): kotlin.String = "TextContent[$contentType] \"${text.take(30)}\""


    private val partList: HttpStatusCode? = null



    /**
     * With no charset, or with UTF-8, toByteArray's UTF-8 default is used; any other charset is
     * encoded through that charset's encoder.
     */
    private val bytes: kotlin.ByteArray = when (val charset = contentType.charset()) {
        null, Charsets.UTF_8 -> text.toByteArray()
        else -> charset.newEncoder().encodeToByteArray(
            text,
            0,
            text.length
        )
    }
}
