package app.chat2

import kotlin.jvm.functions.Function1

class ImagePreviewNavigateLambda(
    @JvmField val navigator: i3.E_2,
    @JvmField val caseIndex: Int,
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        when (caseIndex) {
            0 -> {
                // All three cases build the same "image_preview/" route with value appended as
                // given, so caseIndex has no effect on the result.
                navigator.q("image_preview/$value", null)
            }

            1 -> {
                navigator.q("image_preview/$value", null)
            }

            else -> {
                navigator.q("image_preview/$value", null)
            }
        }
    }
}
