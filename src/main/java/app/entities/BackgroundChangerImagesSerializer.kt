/*
 * Converts BackgroundChangerImages to and from kotlinx.serialization formats as a structure with
 * one required element, background_urls. The list serializer comes from the companion array, so
 * encoding and decoding use the same instance. deserialize throws when the key never appears.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.entities

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object BackgroundChangerImagesSerializer : GeneratedSerializer<BackgroundChangerImages> {
    override public fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override public fun childSerializers(): Array<KSerializer<*>> = 
        arrayOf(BackgroundChangerImages.serializers[0])

    override public val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.raven.ai.chat.art.editor.domain.entities.BackgroundChangerImages", this, 1)

    init {
        descriptor.addElement("background_urls", false)
    }

    @Suppress("UNCHECKED_CAST")
    override public fun serialize(encoder: Encoder, value: BackgroundChangerImages) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // The companion stores the serializer untyped, so it is cast to KSerializer<List<String>>
        // to match the typed value.
        output.encodeSerializableElement(
            descriptor,
            0,
            BackgroundChangerImages.serializers[0] as KSerializer<List<String>>,
            value.backgroundUrls
        )
        output.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override public fun deserialize(decoder: Decoder): BackgroundChangerImages {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var backgroundUrls: List<String>? = null
        var atIndex = true
        var decodeindex = 0
        while (atIndex) {
            val index = input.decodeElementIndex(descriptor)
            if (index == -1) {
                atIndex = false
            } else if (index == 0) {
                // The current value is passed as the previous value, so a format that merges
                // repeated keys can build on the earlier list; otherwise the later list replaces
                // it.
                backgroundUrls = input.decodeSerializableElement(
                    descriptor, 0, BackgroundChangerImages.serializers[0], backgroundUrls
                ) as List<String>
                // Setting bit 1 records that the required element arrived.
                decodeindex = 1
            } else {
                throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The url list is required.
        if (1 != (decodeindex and 1)) {
            // Example: an empty object leaves the mask at 0, and 0 and 1 is 0, so this throws
            // before backgroundUrls!! below can be reached with null.
            throwMissingFieldException(decodeindex, 1, descriptor)
        }
        return BackgroundChangerImages(backgroundUrls!!)
    }
}
