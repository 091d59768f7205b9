/*
 * Holds a list of background image URL strings, read from and written to the key background_urls
 * by BackgroundChangerImagesSerializer.
 */
package app.entities

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = BackgroundChangerImagesSerializer::class)
data class BackgroundChangerImages(
    @SerialName("background_urls")
    val backgroundUrls: List<String>
) {
    constructor() : this(emptyList())

    public companion object {
        // Index 0 is the list serializer that the serializer object reuses for its only element.
        internal val serializers: Array<KSerializer<*>> = arrayOf(ListSerializer(String.serializer()))
    }
}
