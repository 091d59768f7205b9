package config

/**
 * How saving a chat answer's media is gated for a free user: behind premium (the upgrade dialog)
 * and with an ad; the secondary pair applies to the image preview's save.
 */
data class AdConfig(
    @JvmField val premiumGate: Boolean = false,
    @JvmField val adSupported: Boolean = true,
    @JvmField val premiumGateSecondary: Boolean = false,
    @JvmField val adSupportedSecondary: Boolean = true,
)
