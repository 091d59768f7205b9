package app.common

/** A click that runs the wrapped action (kind tells the call sites apart). */
class ActionWrapper(
    private val action: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
