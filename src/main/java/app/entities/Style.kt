/*
 * Two strings, prepend and append, encoded by StyleSerializer.
 */
package app.entities

import kotlinx.serialization.Serializable

@Serializable(with = StyleSerializer::class)
data class Style(
    val prepend: String,
    val append: String,
)
