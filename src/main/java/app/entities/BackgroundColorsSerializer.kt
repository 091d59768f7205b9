/*
 * Encodes and decodes BackgroundColors as a structure with one element, backgroundColors, at index
 * 0, holding a list of strings. The descriptor, childSerializers, serialize and deserialize all
 * refer to that element by index 0, so any change to the element must be made in all four. The
 * file-level suppression lets the object use the library's internal GeneratedSerializer interface
 * and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.entities

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@InternalSerializationApi
internal object BackgroundColorsSerializer : GeneratedSerializer<app.entities.BackgroundColors> {
    /**
     * The serial name is this string literal rather than the Kotlin class name, so renaming or
     * moving BackgroundColors does not change the encoded name.
     */
    public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        buildClassSerialDescriptor("com.raven.ai.chat.art.editor.domain.entities.BackgroundColors") {
            element("backgroundColors", ListSerializer(String.serializer()).descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ListSerializer(String.serializer()))

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: BackgroundColors) {
        encoder.encodeStructure(this.descriptor) {
            encodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = ListSerializer(String.serializer()),
                value = value.backgroundColors
            )
        }
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): BackgroundColors {
        return decoder.decodeStructure(this.descriptor) {
            var backgroundColorsTmp: List<String>? = null
            // Bit 0 of seen records that element 0 arrived. Input such as an empty object leaves
            // it at 0, and the check after the loop then throws.
            var seen = 0

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // The earlier value is passed so the decoder can see any list already read
                        // if the key appears twice. Either way, the result replaces the temporary.
                        backgroundColorsTmp = decodeSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = ListSerializer(String.serializer()),
                            previousValue = backgroundColorsTmp
                        )
                        seen = seen or 1
                    }

                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
            // The element is required
            if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
            BackgroundColors(
                backgroundColors = backgroundColorsTmp ?: error("backgroundColors")
            )
        }
    }
}
