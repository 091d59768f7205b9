package app.assets

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.OkHttpClient

/**
 * The HTTP clients of the backend calls: ktor clients (okhttp engine) for the image routes and the
 * plain chat call, and an okhttp client for the streamed chat reply.
 */
class HttpClients {
    val chatClient: OkHttpClient = OkHttpClient()
    val imageClient: HttpClient = HttpClient(OkHttp) { engine { preconfigured = chatClient } }
    val generateClient: HttpClient = HttpClient(OkHttp) { engine { preconfigured = chatClient } }
}
