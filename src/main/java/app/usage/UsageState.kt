package app.usage

/** The generation quota the drawer's usage panel shows: whether it applies, the maximum, used and left. */
data class UsageState(
    val isActive: Boolean = false,
    val maximum: Int = 0,
    val current: Int = 0,
    val remaining: Int = 0,
)
