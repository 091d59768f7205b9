package app.assets

import app.paywall.ModuleConfigurator
import belrerel.ClientPluginBlock
import belrerel.PluginConfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * The HTTP clients of the backend calls, built by ClientPluginBlock on ktor's okhttp engine: the
 * chat's stream client (JSON, timeouts, the stream token, Accept: text/event-stream, logging) and
 * the two upload clients of the image routes and the plain chat call (JSON, logging, the upload
 * token, multipart), with ModuleConfigurator 7's JSON.
 */
@Suppress("UNCHECKED_CAST")
class HttpClients(
    config: PluginConfig = PluginConfig(Json(builderAction = ModuleConfigurator(7) as JsonBuilder.() -> Unit), PluginConfig.Settings(null)),
) {
    val streamClient: HttpClient = HttpClient(OkHttp, ClientPluginBlock(config, 4))
    val imageClient: HttpClient = HttpClient(OkHttp, ClientPluginBlock(config, 3))
    val generateClient: HttpClient = HttpClient(OkHttp, ClientPluginBlock(config, 2))
}
