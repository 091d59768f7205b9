/*
 * Converts AdConfigs to and from any kotlinx.serialization format using a descriptor of 18
 * elements. Seventeen are Boolean ad switches that default to true, and one Int,
 * showInterstitialOnChatLimit, defaults to 3. Element index ties three lists together: the
 * addElement order in init, the childSerializers order and the AdConfigs constructor argument
 * order. A field that is added or moved must change all three at once. serialize skips values
 * equal to their default unless the format asks for defaults, and deserialize starts from those
 * same defaults, so a missing key and a default value decode to the same object.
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

@OptIn(InternalSerializationApi::class)
public object AdConfigsSerializer : GeneratedSerializer<AdConfigs> {
    /**
     * AdConfigs has no type parameters, so there are no argument serializers to report.
     */
    override public fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * One serializer per element, in index order: positions 0 to 16 are Boolean and 17 is Int,
     * matching the encode and decode calls below.
     */
    override public fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Int.serializer()
        )

    /**
     * The serial name given here, not the Kotlin class name, identifies the type to formats, and
     * 18 is the element count that the init block must fill.
     */
    override public val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.raven.ai.chat.art.editor.domain.entities.AdConfigs", this, 18)

    /**
     * Each addElement call takes the next index starting at 0, and the true flag marks the element
     * optional, which is why deserialize never reports a missing field for this type.
     */
    init {
        descriptor.addElement("showRewardedOnNano", true)
        descriptor.addElement("showInterstitialOnNano", true)
        descriptor.addElement("showInterstitialOnChat", true)
        descriptor.addElement("showInterstitialOnText2ImageGeneration", true)
        descriptor.addElement("showInterstitialOnSaveInChat", true)
        descriptor.addElement("showInterstitialOnSaveInPreviewImage", true)
        descriptor.addElement("showInterstitialOnText2ImageSave", true)
        descriptor.addElement("showInterstitialOnEnhance", true)
        descriptor.addElement("showInterstitialOnChangeBackground", true)
        descriptor.addElement("showInterstitialOnRemoveBackground", true)
        descriptor.addElement("showInterstitialOnColorize", true)
        descriptor.addElement("showInterstitialOnSaveInTools", true)
        descriptor.addElement("showAdOnIAPClose", true)
        descriptor.addElement("showRewardedOnText2ImageSave", true)
        descriptor.addElement("showRewardedOnSaveInTools", true)
        descriptor.addElement("showRewardedOnSaveInChat", true)
        descriptor.addElement("showInterstitialOnBackPress", true)
        descriptor.addElement("showInterstitialOnChatLimit", true)
    }

    /**
     * Writes each element only when the encoder wants defaults or the value differs from its
     * default; for example, with a format that omits defaults, a config whose only change is
     * showAdOnIAPClose = false produces just that one key.
     */
    override public fun serialize(encoder: Encoder, value: AdConfigs) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // For the Boolean switches the default is true, so the test reduces to: write this element
        // when it is false or when defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 0) || !value.showRewardedOnNano) {
            output.encodeBooleanElement(descriptor, 0, value.showRewardedOnNano)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || !value.showInterstitialOnNano) {
            output.encodeBooleanElement(descriptor, 1, value.showInterstitialOnNano)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || !value.showInterstitialOnChat) {
            output.encodeBooleanElement(descriptor, 2, value.showInterstitialOnChat)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || !value.showInterstitialOnText2ImageGeneration) {
            output.encodeBooleanElement(descriptor, 3, value.showInterstitialOnText2ImageGeneration)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || !value.showInterstitialOnSaveInChat) {
            output.encodeBooleanElement(descriptor, 4, value.showInterstitialOnSaveInChat)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || !value.showInterstitialOnSaveInPreviewImage) {
            output.encodeBooleanElement(descriptor, 5, value.showInterstitialOnSaveInPreviewImage)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || !value.showInterstitialOnText2ImageSave) {
            output.encodeBooleanElement(descriptor, 6, value.showInterstitialOnText2ImageSave)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || !value.showInterstitialOnEnhance) {
            output.encodeBooleanElement(descriptor, 7, value.showInterstitialOnEnhance)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || !value.showInterstitialOnChangeBackground) {
            output.encodeBooleanElement(descriptor, 8, value.showInterstitialOnChangeBackground)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || !value.showInterstitialOnRemoveBackground) {
            output.encodeBooleanElement(descriptor, 9, value.showInterstitialOnRemoveBackground)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || !value.showInterstitialOnColorize) {
            output.encodeBooleanElement(descriptor, 10, value.showInterstitialOnColorize)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || !value.showInterstitialOnSaveInTools) {
            output.encodeBooleanElement(descriptor, 11, value.showInterstitialOnSaveInTools)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || !value.showAdOnIAPClose) {
            output.encodeBooleanElement(descriptor, 12, value.showAdOnIAPClose)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || !value.showRewardedOnText2ImageSave) {
            output.encodeBooleanElement(descriptor, 13, value.showRewardedOnText2ImageSave)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || !value.showRewardedOnSaveInTools) {
            output.encodeBooleanElement(descriptor, 14, value.showRewardedOnSaveInTools)
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || !value.showRewardedOnSaveInChat) {
            output.encodeBooleanElement(descriptor, 15, value.showRewardedOnSaveInChat)
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) || !value.showInterstitialOnBackPress) {
            output.encodeBooleanElement(descriptor, 16, value.showInterstitialOnBackPress)
        }
        // The Int follows the same rule with 3 as its default: a limit of 5 is always written,
        // while a limit of 3 is written only when defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.showInterstitialOnChatLimit != 3) {
            output.encodeIntElement(descriptor, 17, value.showInterstitialOnChatLimit)
        }
        // endStructure closes the structure opened by beginStructure and must come after the last
        // element write.
        output.endStructure(descriptor)
    }

    /**
     * Reads elements in whatever order the format yields them, stores each in its local, then
     * builds AdConfigs from the locals; no required-field check is made, because every element is
     * optional.
     */
    override public fun deserialize(decoder: Decoder): AdConfigs {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Fields absent from the input keep their default values.
        var showRewardedOnNano = true
        var showInterstitialOnNano = true
        var showInterstitialOnChat = true
        var showInterstitialOnText2ImageGeneration = true
        var showInterstitialOnSaveInChat = true
        var showInterstitialOnSaveInPreviewImage = true
        var showInterstitialOnText2ImageSave = true
        var showInterstitialOnEnhance = true
        var showInterstitialOnChangeBackground = true
        var showInterstitialOnRemoveBackground = true
        var showInterstitialOnColorize = true
        var showInterstitialOnSaveInTools = true
        var showAdOnIAPClose = true
        var showRewardedOnText2ImageSave = true
        var showRewardedOnSaveInTools = true
        var showRewardedOnSaveInChat = true
        var showInterstitialOnBackPress = true
        // This 3 must stay equal to the default tested in serialize, or a limit omitted on write
        // would decode to a different value.
        var showInterstitialOnChatLimit = 3
        // The loop runs until decodeElementIndex returns -1, the library's signal that no elements
        // remain.
        var decodindex = true
        while (decodindex) {
            // If the format yields the same index twice, the later decode overwrites the earlier
            // value.
            val index = input.decodeElementIndex(descriptor)
            // Any index outside -1 to 17 raises UnknownFieldException.
            when (index) {
                -1 -> decodindex = false
                0 -> {
                    // Each branch stores the decoded value in the local of the same index; locals
                    // that are never visited keep the defaults set above.
                    showRewardedOnNano = input.decodeBooleanElement(descriptor, 0)
                }
                1 -> {
                    showInterstitialOnNano = input.decodeBooleanElement(descriptor, 1)
                }
                2 -> {
                    showInterstitialOnChat = input.decodeBooleanElement(descriptor, 2)
                }
                3 -> {
                    showInterstitialOnText2ImageGeneration = input.decodeBooleanElement(descriptor, 3)
                }
                4 -> {
                    showInterstitialOnSaveInChat = input.decodeBooleanElement(descriptor, 4)
                }
                5 -> {
                    showInterstitialOnSaveInPreviewImage = input.decodeBooleanElement(descriptor, 5)
                }
                6 -> {
                    showInterstitialOnText2ImageSave = input.decodeBooleanElement(descriptor, 6)
                }
                7 -> {
                    showInterstitialOnEnhance = input.decodeBooleanElement(descriptor, 7)
                }
                8 -> {
                    showInterstitialOnChangeBackground = input.decodeBooleanElement(descriptor, 8)
                }
                9 -> {
                    showInterstitialOnRemoveBackground = input.decodeBooleanElement(descriptor, 9)
                }
                10 -> {
                    showInterstitialOnColorize = input.decodeBooleanElement(descriptor, 10)
                }
                11 -> {
                    showInterstitialOnSaveInTools = input.decodeBooleanElement(descriptor, 11)
                }
                12 -> {
                    showAdOnIAPClose = input.decodeBooleanElement(descriptor, 12)
                }
                13 -> {
                    showRewardedOnText2ImageSave = input.decodeBooleanElement(descriptor, 13)
                }
                14 -> {
                    showRewardedOnSaveInTools = input.decodeBooleanElement(descriptor, 14)
                }
                15 -> {
                    showRewardedOnSaveInChat = input.decodeBooleanElement(descriptor, 15)
                }
                16 -> {
                    showInterstitialOnBackPress = input.decodeBooleanElement(descriptor, 16)
                }
                17 -> {
                    // Index 17 is the only element read as Int, matching the encodeIntElement call
                    // in serialize.
                    showInterstitialOnChatLimit = input.decodeIntElement(descriptor, 17)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Arguments are passed by position in element index order, so the AdConfigs constructor
        // must declare its parameters in this same order.
        return AdConfigs(
            showRewardedOnNano,
            showInterstitialOnNano,
            showInterstitialOnChat,
            showInterstitialOnText2ImageGeneration,
            showInterstitialOnSaveInChat,
            showInterstitialOnSaveInPreviewImage,
            showInterstitialOnText2ImageSave,
            showInterstitialOnEnhance,
            showInterstitialOnChangeBackground,
            showInterstitialOnRemoveBackground,
            showInterstitialOnColorize,
            showInterstitialOnSaveInTools,
            showAdOnIAPClose,
            showRewardedOnText2ImageSave,
            showRewardedOnSaveInTools,
            showRewardedOnSaveInChat,
            showInterstitialOnBackPress,
            showInterstitialOnChatLimit
        )
    }
}
