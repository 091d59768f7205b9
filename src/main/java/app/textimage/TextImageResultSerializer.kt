/*
 * Converts TextImageResult to and from any kotlinx.serialization format as a structure of three
 * elements, prompt, aspectRatio and styleUsed, at indices 0, 1 and 2. The descriptor names those
 * indices, childSerializers gives their types in the same order, and deserialize and serialize
 * address elements by the same numbers, so all four must change together if an element is added,
 * removed or reordered.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.textimage

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TextImageResultSerializer : GeneratedSerializer<TextImageResult> {
    /**
     * Each element is added with false as its optional flag, so the descriptor reports none of the
     * three as having a default.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("TextImageResult", this, 3).apply {
            addElement("prompt", false)
            addElement("aspectRatio", false)
            addElement("styleUsed", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, StringSerializer, BooleanSerializer)
    }

    override fun deserialize(decoder: Decoder): TextImageResult {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var prompt: String? = null
        var aspectRatio: String? = null
        var styleUsed = false
        var isDecoding = true
        // Bit 1 marks prompt, 2 marks aspectRatio and 4 marks styleUsed. For example, input
        // holding only prompt and styleUsed leaves the mask at 5, which fails the check after the
        // loop and throws.
        var seenMask = 0
        
        while (isDecoding) {
            // The format decides the order in which indices arrive, so elements may come in any
            // order. An index outside 0 to 2 throws UnknownFieldException, and DECODE_DONE ends
            // the loop.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> isDecoding = false
                0 -> {
                    prompt = compositeDecoder.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    aspectRatio = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    styleUsed = compositeDecoder.decodeBooleanElement(descriptor, 2)
                    seenMask = seenMask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask is checked as the generated constructor checks it: all three are required.
        if (seenMask and 7 != 7) throwMissingFieldException(seenMask, 7, descriptor)
        // The non-null assertions hold because a passing mask means both strings were assigned.
        // styleUsed starts as false but is still required by the mask.
        return TextImageResult(prompt!!, aspectRatio!!, styleUsed)
    }

    /**
     * Always writes all three elements in index order, so the output includes styleUsed even when
     * it is false.
     */
    override fun serialize(encoder: Encoder, value: TextImageResult) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.prompt)
        compositeEncoder.encodeStringElement(descriptor, 1, value.aspectRatio)
        compositeEncoder.encodeBooleanElement(descriptor, 2, value.styleUsed)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
