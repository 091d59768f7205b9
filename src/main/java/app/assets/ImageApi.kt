/*
 * Sends image generation and editing requests as multipart form posts and returns the raw
 * HttpResponse without checking its status. Each method builds its URL from the session's provider
 * and a fixed path. It takes a client from session.clients: generateClient for the text-only
 * generate call and imageClient for every call that uploads files. Text fields become FormItem
 * parts and images become FileItem parts, each with a hand-written Content-Disposition naming the
 * form field.
 */
package app.assets

import android.content.Context
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import java.io.File

/**
 * Builds multipart requests against the base URL (scheme and host) returned by the session's URL
 * provider; each call reads it again, so a change in it applies to the next request.
 */
class ImageApi(
    private val session: EdgeSession,
    private val context: Context
) {

    suspend fun generateWithImages(
        files: List<File>,
        prompt: String,
        aspectRatio: String
    ): HttpResponse {
        val client = session.clients.imageClient

        val url = "${session.urlProvider.getApiUrl()}/api/text-to-image-nano"

        val formData = mutableListOf<PartData>()
        // Each field's Content-Disposition name is the form key the endpoint reads. The empty
        // lambda means there is nothing to release once the part is sent.
        formData.add(PartData.FormItem(prompt, {}, Headers.build {
            append(HttpHeaders.ContentDisposition, "form-data; name=\"prompt\"")
        }))
        formData.add(PartData.FormItem(aspectRatio, {}, Headers.build {
            append(HttpHeaders.ContentDisposition, "form-data; name=\"aspect_ratio\"")
        }))

        // Every file is added under the same field name, "images", so the server receives a
        // repeated field. The stream is opened inside the provider lambda, so a file is read only
        // when the body is written. Every part is labelled image/jpeg whatever the file's actual
        // format.
        files.forEach { file ->
            formData.add(PartData.FileItem({ file.inputStream().toByteReadChannel() }, {}, Headers.build {
                append(HttpHeaders.ContentType, "image/jpeg")
                append(HttpHeaders.ContentDisposition, "form-data; name=\"images\"; filename=\"${file.name}\"")
            }))
        }

        return client.submitFormWithBinaryData(url, formData)
    }



    suspend fun generate(
        prompt: String,
        aspect_ratio: String
    ): HttpResponse {
        // Only this call uses generateClient. It sends just the prompt and aspect ratio, with no
        // file parts.
        val client = session.clients.generateClient
        val url = "${session.urlProvider.getApiUrl()}/api/generate"

        val formData = listOf(
            PartData.FormItem(prompt, {}, Headers.build {
                append(HttpHeaders.ContentDisposition, "form-data; name=\"prompt\"")
            }),
            PartData.FormItem(aspect_ratio, {}, Headers.build {
                append(HttpHeaders.ContentDisposition, "form-data; name=\"aspect_ratio\"")
            })
        )

        return client.submitFormWithBinaryData(url, formData)
    }
    suspend fun enhance(
        image: File
    ): HttpResponse = with(session) {
        val source = ImageFileSource(image)
        val client = session.clients.imageClient
        val url = "${session.urlProvider.getApiUrl()}/api/enhance"

        val formData = listOf(
            PartData.FileItem({ source.toInput() }, {}, Headers.build {
                append(HttpHeaders.ContentType, "image/jpeg")
                append(HttpHeaders.ContentDisposition, "form-data; name=\"image\"; filename=\"${image.name}\"")
            }),
            PartData.FormItem("false", {}, Headers.build {
                append(HttpHeaders.ContentDisposition, "form-data; name=\"colorize\"")
            })
        )

        client.submitFormWithBinaryData(url, formData)
    }

    suspend fun colorize(
        image: File
    ): HttpResponse = with(session) {
        val source = ImageFileSource(image)
        val client = session.clients.imageClient
        val url = "${session.urlProvider.getApiUrl()}/api/colorize"

        // This call sends a single image part and no flags. It matches removeBackground except for
        // the endpoint path.
        val formData = listOf(
            PartData.FileItem({ source.toInput() }, {}, Headers.build {
                append(HttpHeaders.ContentType, "image/jpeg")
                append(HttpHeaders.ContentDisposition, "form-data; name=\"image\"; filename=\"${image.name}\"")
            })
        )

        client.submitFormWithBinaryData(url, formData)
    }

    suspend fun removeBackground(
        image: File
    ): HttpResponse = with(session) {
        val source = ImageFileSource(image)
        val client = session.clients.imageClient
        val url = "${session.urlProvider.getApiUrl()}/api/remove-background"

        val formData = listOf(
            PartData.FileItem({ source.toInput() }, {}, Headers.build {
                append(HttpHeaders.ContentType, "image/jpeg")
                append(HttpHeaders.ContentDisposition, "form-data; name=\"image\"; filename=\"${image.name}\"")
            })
        )

        client.submitFormWithBinaryData(url, formData)
    }
}
