package net.dalbebex

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode

/** A request or response body held as bytes. */
internal abstract class ContentBody {
    abstract fun contentLength(): Long
    abstract fun contentType(): ContentType
    abstract fun status(): HttpStatusCode?
    abstract fun bytes(): ByteArray
}
