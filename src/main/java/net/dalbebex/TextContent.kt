package net.dalbebex

import encoding.EncoderUtils
import http.ContentType
import http.StatusCode
import httpcharset.getCharsetParam
import textutil.CharsetDefaults
import textutil.StringEncoding
import textutil.StringUtils

internal class TextContent(
    public val text: kotlin.String,
    public val contentType: ContentType,
) : ContentBody() {
    /**
     * Length counts encoded bytes, not characters of text.
     */
    override fun contentLength() = bytes.size.toLong()
    override fun contentType(): ContentType = contentType
    override fun status(): StatusCode? = partList
    override fun bytes(): kotlin.ByteArray = bytes
    override fun toString(): kotlin.String = "TextContent[$contentType] \"${StringUtils.truncate(30, text)}\""


    private val partList: StatusCode? = null



    /**
     * Encoded once at construction, so bytes() and contentLength() always agree. With no charset
     * parameter or the fallback charset, the default encoding is used; otherwise the declared
     * charset's encoder.
     */
    private val bytes: kotlin.ByteArray = when (val charset = contentType.getCharsetParam()) {
        null, CharsetDefaults.fallback -> StringEncoding.encodeDefault(text)
        else -> EncoderUtils.encode(
            charset.newEncoder(),
            text,
            text.length
        )
    }
}
