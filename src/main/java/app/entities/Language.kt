/*
 * Language name paired with its code, both required strings.
 */
package app.entities

import kotlinx.serialization.Serializable

@Serializable(with = LanguageSerializer::class)
data class Language(
    val name: String,
    val code: String
)
