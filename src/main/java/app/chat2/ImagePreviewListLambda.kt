/*
 * Appends each string it receives to the given SnapshotStateList, so Compose readers of that list
 * recompose; every caseIndex value takes the same path.
 */
package app.chat2

import kotlin.jvm.functions.Function1

class ImagePreviewListLambda(
    @JvmField val list: androidx.compose.runtime.snapshots.SnapshotStateList<String>,
    @JvmField val caseIndex: Int,
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        when (caseIndex) {
            0 -> {
                list.add(value)
            }

            1 -> {
                list.add(value)
            }

            else -> {
                list.add(value)
            }
        }
    }
}
