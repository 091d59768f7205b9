package fontscale

import com.facebook.internal.j_2

/**
 * Two parallel lookup tables mapping sp values to dp values at matching indices.
 */
class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : FontScaler {
    init {
        // Both tables must have the same nonzero length, since each conversion reads one table as
        // input and the other as output.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun dpToSp(dp: Float): Float {
        // Same helper as spToDp with the tables swapped, so the two directions stay consistent.
        return j_2.g(
            dp,
            toDpValues,
            fromSpValues
        )
    }

    override fun spToDp(sp: Float): Float {
        return j_2.g(
            sp,
            fromSpValues,
            toDpValues
        )
    }

    /**
     * Arrays compare by content, so two converters built from equal tables are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is FontScaleConverter
                && this.fromSpValues.contentEquals(other.fromSpValues)
                && this.toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        // Consistent with equals: content hashes combined with the usual 31 multiplier.
        return this.fromSpValues.contentHashCode() * 31 + this.toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + this.fromSpValues.contentToString() +
                ", toDpValues=" + this.toDpValues.contentToString() +
                "}"
    }
}
