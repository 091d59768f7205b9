/*
 * Encodes and decodes ImageEffect as a flat six-element structure: four strings (id, name, prompt,
 * thumb) at indices 0 to 3, an Int at 4 and a Boolean at 5. Primitive elements go through the
 * encoder's typed element calls rather than nested serializers. The descriptor order, the
 * childSerializers array, the serialize calls and the deserialize branches all share these
 * indices. Decoding requires every element, which is checked with a six-bit mask.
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
internal object ImageEffectSerializer : GeneratedSerializer<ImageEffect> {
    /**
     * Element names here become the keys in the encoded form. The serial name is a fixed literal,
     * independent of the Kotlin class name.
     */
    public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        buildClassSerialDescriptor("com.raven.ai.chat.art.editor.domain.entities.ImageEffect") {
            element(
                "id", serialDescriptor<String>()
            )
            element(
                "name", serialDescriptor<String>()
            )
            element(
                "prompt", serialDescriptor<String>()
            )
            element(
                "thumb", serialDescriptor<String>()
            )
            element(
                "imagesSupported", serialDescriptor<Int>()
            )
            element(
                "isPremium", serialDescriptor<Boolean>()
            )
        }

    /**
     * Returns one serializer per descriptor element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        Boolean.serializer()
    )

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ImageEffect) {
        encoder.encodeStructure(this.descriptor) {
            encodeStringElement(
                descriptor = descriptor, index = 0, value = value.id
            )
            encodeStringElement(
                descriptor = descriptor, index = 1, value = value.name
            )
            encodeStringElement(
                descriptor = descriptor, index = 2, value = value.prompt
            )
            encodeStringElement(
                descriptor = descriptor, index = 3, value = value.thumb
            )
            encodeIntElement(
                descriptor = descriptor, index = 4, value = value.imagesSupported
            )
            encodeBooleanElement(
                descriptor = descriptor, index = 5, value = value.isPremium
            )
        }
    }

    /**
     * Elements may arrive in any order. The loop dispatches on the index the decoder reports and
     * stops at DECODE_DONE.
     */
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ImageEffect {
        return decoder.decodeStructure(this.descriptor) {
            var idTmp: String? = null
            var nameTmp: String? = null
            var promptTmp: String? = null
            var thumbTmp: String? = null
            // 0 and false are only starting values. They never reach the constructor, because the
            // mask check throws unless both of these elements were decoded.
            var imagesSupportedTmp: Int = 0
            var isPremiumTmp: Boolean = false
            // Each element sets its own bit, from 1 through 0x20 for indices 0 to 5, so all six
            // present gives 0x3f.
            var seen = 0

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        idTmp = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        nameTmp = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }

                    2 -> {
                        promptTmp = decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }

                    3 -> {
                        thumbTmp = decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }

                    4 -> {
                        imagesSupportedTmp = decodeIntElement(descriptor, 4)
                        seen = seen or 0x10
                    }

                    5 -> {
                        isPremiumTmp = decodeBooleanElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    // Unknown indices throw UnknownFieldException, so a decoder that reports an
                    // element beyond index 5 aborts the decode.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
            // All six elements are required
            if ((seen and 0x3f) != 0x3f) throwMissingFieldException(seen, 0x3f, descriptor)
            // This is reached only with all six bits set. For example, input without thumb leaves
            // seen at 0x37, which fails the 0x3f comparison above.
            ImageEffect(
                id = idTmp ?: error("id"),
                name = nameTmp ?: error("name"),
                prompt = promptTmp ?: error("prompt"),
                thumb = thumbTmp ?: error("thumb"),
                imagesSupported = imagesSupportedTmp,
                isPremium = isPremiumTmp
            )
        }
    }
}
