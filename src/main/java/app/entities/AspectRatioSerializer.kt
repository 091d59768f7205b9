/*
 * Converts AspectRatio to and from kotlinx.serialization formats as a structure of two required
 * Int elements, with width at index 0 and height at index 1. serialize always writes both, and
 * deserialize tracks which ones arrived in a bitmask and throws when either is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.entities

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object AspectRatioSerializer : GeneratedSerializer<AspectRatio> {
    override public fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override public fun childSerializers(): Array<KSerializer<*>> = 
        arrayOf(Int.serializer(), Int.serializer())

    override public val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.raven.ai.chat.art.editor.domain.entities.AspectRatio", this, 2)

    init {
        // false marks the element as required, matching the bitmask check at the end of
        // deserialize.
        descriptor.addElement("width", false)
        descriptor.addElement("height", false)
    }

    override public fun serialize(encoder: Encoder, value: AspectRatio) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.width)
        output.encodeIntElement(descriptor, 1, value.height)
        output.endStructure(descriptor)
    }

    override public fun deserialize(decoder: Decoder): AspectRatio {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // The zeros are only placeholders; the mask check keeps them from reaching the result.
        var width = 0
        var height = 0
        var decodeindex = 0
        var atIndex = true
        while (atIndex) {
            val index = input.decodeElementIndex(descriptor)
            if (index == -1) {
                atIndex = false
            } else if (index == 0) {
                width = input.decodeIntElement(descriptor, 0)
                // Bit 1 records that width arrived and bit 2 that height arrived, so a full read
                // leaves the mask at 3.
                decodeindex = decodeindex or 1
            } else if (index == 1) {
                height = input.decodeIntElement(descriptor, 1)
                decodeindex = decodeindex or 2
            } else {
                throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Both fields are required.
        if (3 != (decodeindex and 3)) {
            // Example: input with only width sets the mask to 1, and 1 and 3 gives 1, not 3, so
            // this throws and reports height as the absent field.
            throwMissingFieldException(decodeindex, 3, descriptor)
        }
        return AspectRatio(width, height)
    }
}
