/*
 * Encodes and decodes ChatStreamResult as a two-element structure. updatedHistory sits at index 0
 * and is delegated to a list of ChatHistoryEntrySerializer; tokens sits at index 1 and is
 * delegated to TokenCalculationSerializer. The descriptor, childSerializers, serialize and
 * deserialize all use that index order, so adding or reordering an element means changing all
 * four. Both elements are required, and decoding fails if either is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.entities

import chat.models.ChatHistoryEntry
import chat.models.ChatHistoryEntrySerializer
import chat.stream.TokenCalculation
import chat.stream.TokenCalculationSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@InternalSerializationApi
internal object ChatStreamResultSerializer : GeneratedSerializer<app.entities.ChatStreamResult> {
    /**
     * Built on first access rather than when the object loads, so the nested serializers'
     * descriptors are read only at that point.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor by lazy {
        buildClassSerialDescriptor("com.raven.ai.chat.art.editor.domain.entities.ChatStreamResult") {
        element("updatedHistory", ListSerializer(ChatHistoryEntrySerializer).descriptor)
        element("tokens", TokenCalculationSerializer.descriptor, isOptional = false)

        }
    }
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ListSerializer(ChatHistoryEntrySerializer), TokenCalculationSerializer)

    override fun serialize(encoder: Encoder, value: ChatStreamResult) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ListSerializer(ChatHistoryEntrySerializer), value.updatedHistory)
            encodeSerializableElement(descriptor, 1, TokenCalculationSerializer, value.tokens)
        }
    }
    override fun deserialize(decoder: Decoder): ChatStreamResult  {
        return decoder.decodeStructure(descriptor) {
            var updatedHistory: List<ChatHistoryEntry>? = null
            var tokens: TokenCalculation? = null
            // Bit 0 marks updatedHistory and bit 1 marks tokens. For input carrying only tokens,
            // seen is 2, and 2 and 3 is 2, not 3, so the missing-field exception is thrown for the
            // absent element.
            var seen = 0
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        updatedHistory = decodeSerializableElement(descriptor, 0, ListSerializer(ChatHistoryEntrySerializer), updatedHistory)
                        seen = seen or 1
                    }
                    1 -> {
                        tokens = decodeSerializableElement(descriptor, 1, TokenCalculationSerializer, tokens)
                        seen = seen or 2
                    }
                    // DECODE_DONE ends the loop when the decoder reports no more elements. Any
                    // other unexpected index is rejected.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
            // Both elements are required
            if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
            // The non-null assertions hold because the mask check above has already thrown unless
            // both elements were decoded.
            ChatStreamResult(
                updatedHistory!!,
                tokens!!
            )
        }
    }
}
