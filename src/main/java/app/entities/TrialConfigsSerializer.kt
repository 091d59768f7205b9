/*
 * Encodes and decodes TrialConfigs as three optional Boolean elements: weekly, monthly and yearly
 * at indices 0 to 2. Unlike the other entity serializers here, this object is public and keeps no
 * seen mask. Absent elements stay false on decode, and serialize omits false values unless the
 * encoder asks for defaults, so both directions treat false as the omitted value.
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

@InternalSerializationApi
object TrialConfigsSerializer : GeneratedSerializer<app.entities.TrialConfigs> {
    /**
     * The elements are marked optional so decoders accept input where any of the three keys is
     * missing.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor by lazy {
        buildClassSerialDescriptor("com.raven.ai.chat.art.editor.domain.entities.TrialConfigs") {
            element("weekly", serialDescriptor<Boolean>(), isOptional = true)
            element("monthly", serialDescriptor<Boolean>(), isOptional = true)
            element("yearly", serialDescriptor<Boolean>(), isOptional = true)

        }
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), Boolean.serializer(), Boolean.serializer())

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TrialConfigs {
        return decoder.decodeStructure(descriptor) {
            // false is the value used for any element the input leaves out, so an empty structure
            // yields all three as false.
            var weeklyTmp: Boolean = false
            var monthlyTmp: Boolean = false
            var yearlyTmp: Boolean = false

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> weeklyTmp = decodeBooleanElement(descriptor, 0)
                    1 -> monthlyTmp = decodeBooleanElement(descriptor, 1)
                    2 -> yearlyTmp = decodeBooleanElement(descriptor, 2)
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
            TrialConfigs(weekly = weeklyTmp, monthly = monthlyTmp, yearly = yearlyTmp)
        }
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TrialConfigs) {
        encoder.encodeStructure(descriptor) {
            // shouldEncodeElementDefault lets the format force writing; otherwise only true is
            // written. With weekly true and the rest false, only weekly is emitted, and decoding
            // that output restores the others as false.
            if (shouldEncodeElementDefault(descriptor, 0) || value.weekly != false) {
                encodeBooleanElement(descriptor, 0, value.weekly)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.monthly != false) {
                encodeBooleanElement(descriptor, 1, value.monthly)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.yearly != false) {
                encodeBooleanElement(descriptor, 2, value.yearly)
            }
        }
    }
}
