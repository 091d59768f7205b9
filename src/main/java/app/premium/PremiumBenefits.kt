package app.premium

/** What a premium subscription gives: no ads and no daily limit on chats and images. */
object PremiumBenefits {
    val benefits: List<String> = listOf("No ads", "Unlimited chats and images")
}
