package hashing

/** Outlined step of a data-class hashCode: adds the hash of one more field, then multiplies. */
object HashCombiner {
    @JvmStatic
    fun combine(result: Int, factor: Int, value: Long): Int = (result + value.hashCode()) * factor
}
