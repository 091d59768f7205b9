package belrerel

import io.ktor.client.HttpClient

/** The HTTP client the chat stream request goes through. */
class HttpPluginConfig(val httpClient: HttpClient)
