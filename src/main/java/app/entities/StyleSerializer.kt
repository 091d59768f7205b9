/*
 * Encodes and decodes Style as a two-element string structure, with prepend at index 0 and append
 * at index 1. The descriptor, childSerializers, serialize and deserialize share that index order.
 * deserialize takes elements in whatever order the decoder reports, records each in a bit mask,
 * and throws if either is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.entities

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@InternalSerializationApi
internal object StyleSerializer : GeneratedSerializer<app.entities.Style> {
    /**
     * The element names prepend and append are the encoded keys. The serial name is a fixed
     * literal unrelated to the class name.
     */
    public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        buildClassSerialDescriptor("com.raven.ai.chat.art.editor.domain.entities.Style") {
            element(
                "prepend", serialDescriptor<String>()
            )
            element(
                "append", serialDescriptor<String>()
            )
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Style) {
        encoder.encodeStructure(this.descriptor) {
            encodeStringElement(
                descriptor = descriptor, index = 0, value = value.prepend
            )
            encodeStringElement(
                descriptor = descriptor, index = 1, value = value.append
            )
        }
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Style {
        return decoder.decodeStructure(this.descriptor) {
            var prependTmp: String? = null
            var appendTmp: String? = null
            // Bit 0 marks prepend and bit 1 marks append. Input holding only append gives seen 2,
            // and 2 and 3 is 2, so the check below throws.
            var seen = 0

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        prependTmp = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        appendTmp = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }

                    // The loop ends on DECODE_DONE. An index beyond 1 is rejected with
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
            // Both elements are required
            if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
            // Built only after the mask check passes, so neither temporary is still null here.
            Style(
                prepend = prependTmp ?: error("prepend"), append = appendTmp ?: error("append")
            )
        }
    }
}
