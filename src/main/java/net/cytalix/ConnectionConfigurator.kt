package net.cytalix

import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection

/** Default request setup; leaves the connection as it is. */
val plainConfig: HttpURLConnection.() -> Unit = {}

/** Default HTTPS setup; leaves the connection as it is. */
val sslConfig: (HttpsURLConnection) -> Unit = {}
