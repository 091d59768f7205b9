package callbacks

/** The settings switch row's callback: hands the new checked value to the given target. */
class ToggleCallback(
    @JvmField val kind: Int,
    @JvmField val target: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        target(checked)
    }
}
