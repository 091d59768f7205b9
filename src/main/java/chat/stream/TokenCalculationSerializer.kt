/*
 * Serializes TokenCalculation as a structure of four optional Int fields. Deserialization reads
 * element indices from the decoder until DECODE_DONE, leaves absent fields at 0 and builds the
 * object once the structure ends. Serialization writes a field only when it is non-zero or the
 * encoder asks for defaults. Both directions share one descriptor, whose element order fixes the
 * index of each field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package chat.stream

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TokenCalculationSerializer : GeneratedSerializer<TokenCalculation>{
    /**
     * Indices 0 to 3 in both methods refer to these four elements in this order, so reordering
     * them changes which value each name carries; each is marked optional so input may omit it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.raven.ai.chat.art.editor.data.remote.TokenCalculation", this, 4).apply {
        addElement("image", true)
        addElement("speech", true)
        addElement("video", true)
        addElement("nano_banana", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer()
    )

    override fun deserialize(decoder: Decoder): TokenCalculation {
        val d = decoder.beginStructure(descriptor)
        var image = 0
        var speech = 0
        var video = 0
        var elbeVan = 0
        var index: Int
        loop@ while (true) {
            // An index other than DECODE_DONE or 0 to 3 throws UnknownFieldException, ending the
            // decode before endStructure.
            index = d.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> image = d.decodeIntElement(descriptor, 0)
                1 -> speech = d.decodeIntElement(descriptor, 1)
                2 -> video = d.decodeIntElement(descriptor, 2)
                3 -> elbeVan = d.decodeIntElement(descriptor, 3)
                else -> throw UnknownFieldException(index)
            }
        }
        d.endStructure(descriptor)
        return TokenCalculation(image, speech, video, elbeVan)
    }

    override fun serialize(encoder: Encoder, value: TokenCalculation) {
        val e = encoder.beginStructure(descriptor)
        // Zero counts as the default, e.g. image = 0 is left out unless the format encodes
        // defaults, and decoding restores it as 0.
        if (e.shouldEncodeElementDefault(descriptor, 0) || value.image != 0)
            e.encodeIntElement(descriptor, 0, value.image)
        if (e.shouldEncodeElementDefault(descriptor, 1) || value.speech != 0)
            e.encodeIntElement(descriptor, 1, value.speech)
        if (e.shouldEncodeElementDefault(descriptor, 2) || value.video != 0)
            e.encodeIntElement(descriptor, 2, value.video)
        if (e.shouldEncodeElementDefault(descriptor, 3) || value.elbeVan != 0)
            e.encodeIntElement(descriptor, 3, value.elbeVan)
        e.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
