/*
 * Configures Ktor HTTP clients and their plugins, choosing the work by the flag given at
 * construction. A whole-client flag installs content negotiation, logging and default-request
 * settings. It passes new instances of this class with other flags as the plugin blocks, so one
 * shared config supplies the JSON format and tokens to every nested block. The target is cast to
 * the type each flag expects.
 */
package belrerel

import app.paywall.ModuleConfigurator
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json

// One configuration block per flag: 2, 3 and 4 configure whole clients, the others configure single plugins.
internal class ClientPluginBlock(
    private val config: PluginConfig,
    private val flag: Int
) : (Any?) -> Unit {
    /**
     * The suppression covers the unchecked casts of ModuleConfigurator to typed plugin blocks; a
     * target of the wrong type still fails with ClassCastException at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(target: Any?) {
        when (flag) {
            0 -> {
                (target as ContentNegotiationConfig).json(config.json)
            }
            1 -> {
                val builder = target as DefaultRequest.DefaultRequestBuilder
                // A missing auth, stream token or access token does not fail here: it falls back
                // to an empty token after the Bearer prefix.
                builder.header(HttpHeaders.Authorization, "Bearer " + (config.settings.auth?.streamToken?.accessToken ?: ""))
                builder.header(HttpHeaders.Accept, "text/event-stream")
            }
            2 -> {
                val client = target as HttpClientConfig<*>
                // Flags 7 and 8 (the else branch) behave like 5 and 6, so this client gets the
                // same JSON and upload-token multipart headers as flag 3; only the logging block
                // differs.
                client.install(ContentNegotiation, ClientPluginBlock(config, 7))
                client.install(Logging, ModuleConfigurator(11) as LoggingConfig.() -> Unit)
                client.defaultRequest(ClientPluginBlock(config, 8))
            }
            3 -> {
                val client = target as HttpClientConfig<*>
                client.install(ContentNegotiation, ClientPluginBlock(config, 5))
                client.install(Logging, ModuleConfigurator(10) as LoggingConfig.() -> Unit)
                client.defaultRequest(ClientPluginBlock(config, 6))
            }
            4 -> {
                val client = target as HttpClientConfig<*>
                client.install(ContentNegotiation, ClientPluginBlock(config, 0))
                // Flag 4 alone installs DefaultRequest directly and adds the HTTP timeouts; it
                // carries the stream token and accepts event streams.
                client.install(HttpTimeout, ModuleConfigurator(8) as HttpTimeoutConfig.() -> Unit)
                client.install(DefaultRequest, ClientPluginBlock(config, 1))
                client.install(Logging, ModuleConfigurator(9) as LoggingConfig.() -> Unit)
            }
            5 -> {
                (target as ContentNegotiationConfig).json(config.json)
            }
            6 -> {
                val builder = target as DefaultRequest.DefaultRequestBuilder
                // The token is read from settings when this block runs, so the header takes
                // whatever upload token the settings hold at configuration time.
                builder.header(HttpHeaders.Authorization, "Bearer " + (config.settings.auth?.uploadToken?.accessToken ?: ""))
                builder.header(HttpHeaders.ContentType, "multipart/form-data")
            }
            7 -> {
                (target as ContentNegotiationConfig).json(config.json)
            }
            else -> {
                // Reached by flag 8 and by any other flag not matched above, including negative
                // values.
                val builder = target as DefaultRequest.DefaultRequestBuilder
                builder.header(HttpHeaders.Authorization, "Bearer " + (config.settings.auth?.uploadToken?.accessToken ?: ""))
                builder.header(HttpHeaders.ContentType, "multipart/form-data")
            }
        }
    }
}
