/*
 * Serialized form of EnumEntriesList that keeps only the enum class and, on read, rebuilds the
 * list from that class's constants.
 */
package enums

import java.io.Serializable

class EnumEntriesSerializer<E : Enum<E>>(
    entries: Array<out E>
) : Serializable {
    @Suppress("unchecked_cast")
    val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any = EnumEntriesList(enumClass.enumConstants)

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
