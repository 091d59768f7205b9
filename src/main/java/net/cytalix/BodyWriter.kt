/*
 * Copies a Ktor outgoing body into a blocking Java OutputStream, choosing how to read it by its
 * content subtype. Byte arrays are written directly, read channels are copied, write-channel
 * content runs in a writer coroutine whose channel is drained, and NoContent writes nothing.
 */
package net.cytalix

import io.ktor.client.call.UnsupportedContentTypeException
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.jvm.javaio.copyTo
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import java.io.OutputStream
import kotlin.coroutines.CoroutineContext

internal val allowedVersions: List<HttpMethod> =
    listOf(HttpMethod.Get, HttpMethod.Head)

/**
 * Writes coroutine-based [OutgoingContent] instances to blocking [OutputStream]s.
 */
internal suspend fun writeBody(content: OutgoingContent, output: OutputStream, context: CoroutineContext) {
    // The output stream is closed when writing ends or throws, so callers must not reuse it.
    output.use { out ->
        when (content) {
            is OutgoingContent.ByteArrayContent -> out.write(content.bytes())

            is OutgoingContent.ReadChannelContent -> content.readFrom().copyTo(out, Long.MAX_VALUE)

            is OutgoingContent.WriteChannelContent -> {
                // The writer coroutine fills the channel in the given context while this coroutine
                // drains it.
                val writer = GlobalScope.writer(
                    context, autoFlush = false
                ) {
                    content.writeTo(channel)
                }
                // Long.MAX_VALUE removes any byte cap; the copy suspends until the writer closes
                // the channel.
                writer.channel.copyTo(out, limit = Long.MAX_VALUE)
            }

            is OutgoingContent.NoContent -> Unit

            else -> throw UnsupportedContentTypeException(content)
        }
    }
}
