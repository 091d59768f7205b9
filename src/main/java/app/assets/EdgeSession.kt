package app.assets

/**
 * What ImageApi and the chat API take from the session: the backend address and the HTTP clients.
 */
class EdgeSession(
    val urlProvider: UrlProvider,
    val clients: HttpClients,
)
