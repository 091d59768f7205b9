package state

/**
 * The text-to-image screen's state (subscription.ProfileViewModel): the generated image's url, the
 * error of a failed generation, whether a generation is running, three flags that start false, and
 * whether the image was saved (the result's back leaves at once only then).
 */
data class UiState(
    val url: String?,
    val error: String?,
    val loading: Boolean,
    val actionsEnabled: Boolean,
    val showReport: Boolean,
    val showEditSheet: Boolean,
    val isSaved: Boolean = false,
)
