package callbacks

/** A click callback that does nothing (the settings text row that has no action). */
class NoArgCallback(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
