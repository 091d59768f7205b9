package app.chat2

import kotlin.jvm.functions.Function1

class ImagePreviewNavigateLambda(
    @JvmField val navigator: androidx.navigation.NavHostController,
    @JvmField val caseIndex: Int,
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        when (caseIndex) {
            0 -> {
                // All three cases build the same route, the graph's "imagePreview/{imageUrl}" with
                // value encoded as its one path segment, so caseIndex has no effect on the result.
                navigator.navigate("imagePreview/" + android.net.Uri.encode(value), null as androidx.navigation.NavOptions?)
            }

            1 -> {
                navigator.navigate("imagePreview/" + android.net.Uri.encode(value), null as androidx.navigation.NavOptions?)
            }

            else -> {
                navigator.navigate("imagePreview/" + android.net.Uri.encode(value), null as androidx.navigation.NavOptions?)
            }
        }
    }
}
