package app.entities

import kotlinx.serialization.Serializable

/**
 * Which ads the app shows where, from the remote config; every flag defaults to on and the chat
 * limit to 3, as AdConfigsSerializer reads them.
 */
@Serializable(with = AdConfigsSerializer::class)
data class AdConfigs(
    val showRewardedOnNano: Boolean = true,
    val showInterstitialOnNano: Boolean = true,
    val showInterstitialOnChat: Boolean = true,
    val showInterstitialOnText2ImageGeneration: Boolean = true,
    val showInterstitialOnSaveInChat: Boolean = true,
    val showInterstitialOnSaveInPreviewImage: Boolean = true,
    val showInterstitialOnText2ImageSave: Boolean = true,
    val showInterstitialOnEnhance: Boolean = true,
    val showInterstitialOnChangeBackground: Boolean = true,
    val showInterstitialOnRemoveBackground: Boolean = true,
    val showInterstitialOnColorize: Boolean = true,
    val showInterstitialOnSaveInTools: Boolean = true,
    val showAdOnIAPClose: Boolean = true,
    val showRewardedOnText2ImageSave: Boolean = true,
    val showRewardedOnSaveInTools: Boolean = true,
    val showRewardedOnSaveInChat: Boolean = true,
    val showInterstitialOnBackPress: Boolean = true,
    val showInterstitialOnChatLimit: Int = 3,
)
