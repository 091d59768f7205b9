package app.assets

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import java.io.File

/**
 * An image file sent as a multipart file part: each call opens the file anew.
 */
class ImageFileSource(private val file: File) {
    fun toInput(): ByteReadChannel = file.inputStream().toByteReadChannel()
}
