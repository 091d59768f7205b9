package app.chat2

import kotlin.jvm.functions.Function1

class ImagePreviewNavigateLambda(
    @JvmField val navigator: androidx.navigation.NavHostController,
    @JvmField val caseIndex: Int,
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        when (caseIndex) {
            0 -> {
                // All three cases build the same "image_preview/" route with value appended as
                // given, so caseIndex has no effect on the result.
                navigator.navigate("image_preview/$value", null as androidx.navigation.NavOptions?)
            }

            1 -> {
                navigator.navigate("image_preview/$value", null as androidx.navigation.NavOptions?)
            }

            else -> {
                navigator.navigate("image_preview/$value", null as androidx.navigation.NavOptions?)
            }
        }
    }
}
