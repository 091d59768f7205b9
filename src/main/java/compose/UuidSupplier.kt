/*
 * Supplies strings through three shared instances: kind 0 returns a fresh random UUID string each
 * call, while kinds 1 and 2 both return null.
 */
package compose

import java.util.UUID

internal class UuidSupplier private constructor(
    private val kind: Int,
) : () -> String? {
    companion object {
        val RANDOM_UUID = UuidSupplier(0)
        val NULL_SUPPLIER = UuidSupplier(1)
        val NULL_CALLBACK = UuidSupplier(2)
    }

    override fun invoke(): String? {
        if (kind == 0) {
            return UUID.randomUUID().toString()
        }
        return null
    }
}
