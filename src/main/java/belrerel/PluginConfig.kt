package belrerel

import kotlinx.serialization.json.Json

/**
 * What ClientPluginBlock builds the app's HTTP clients from: the JSON of their content
 * negotiation and the settings whose access tokens go out as bearer tokens. No part of the code
 * keeps a token, so auth stays null and the header goes out as "Bearer " alone.
 */
class PluginConfig(val json: Json, val settings: Settings) {
    class Settings(val auth: Auth?)

    class Auth(val streamToken: Token?, val uploadToken: Token?)

    class Token(val accessToken: String)
}
