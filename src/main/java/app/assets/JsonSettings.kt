/*
 * Json builder settings that tolerate unknown keys, lenient syntax and coercible values.
 */
package app.assets

import kotlinx.serialization.json.JsonBuilder

object JsonSettings : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.ignoreUnknownKeys = true
        json.isLenient = true
        json.coerceInputValues = true
    }
}
