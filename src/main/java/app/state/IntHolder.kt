/*
 * Mutable box for one Int; toString shows the value and the hash code in hex.
 */
package app.state

class IntHolder(@JvmField var value: Int) {
    override fun toString(): String = "IntRef(element = $value)@${hashCode().toString(16)}"
}
