/*
 * Encodes and decodes Language as a two-element structure of strings, with name at index 0 and
 * code at index 1. serialize writes both in index order. deserialize accepts them in any order the
 * decoder reports, tracks them in a two-bit mask, and fails if either is absent before building
 * the Language.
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
internal object LanguageSerializer : GeneratedSerializer<app.entities.Language> {
    /**
     * The serial name is a fixed literal, so it does not follow renames of the Language class.
     */
    public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        buildClassSerialDescriptor("com.raven.ai.chat.art.editor.domain.entities.Language") {
            element(
                "name", serialDescriptor<String>()
            )
            element(
                "code", serialDescriptor<String>()
            )
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Language) {
        encoder.encodeStructure(this.descriptor) {
            encodeStringElement(
                descriptor = descriptor, index = 0, value = value.name
            )
            encodeStringElement(
                descriptor = descriptor, index = 1, value = value.code
            )
        }
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Language {
        return decoder.decodeStructure(this.descriptor) {
            var nameTmp: String? = null
            var codeTmp: String? = null
            // Bit 0 marks name and bit 1 marks code. For input with only name, seen is 1, and 1
            // and 3 is 1, so the check below throws a missing-field exception.
            var seen = 0

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        nameTmp = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        codeTmp = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }

                    // DECODE_DONE ends the loop. Any index other than 0 or 1 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
            // Both elements are required
            if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
            // Reached only when both bits are set, so both temporaries hold decoded strings.
            Language(
                name = nameTmp ?: error("name"), code = codeTmp ?: error("code")
            )
        }
    }
}
