/*
 * Converts font sizes between sp and dp through two paired lookup arrays, handing the
 * interpolation to Compose's FontScaleConverterTable. A new table is built on every call, and
 * reversing direction only swaps which array is the input side. Equality and hashing use array
 * contents, so converters built from equal arrays match.
 */
package fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as FontScaler
import androidx.compose.ui.unit.fontscaling.FontScaleConverterTable

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : FontScaler {
    /**
     * Entry i of fromSpValues pairs with entry i of toDpValues; at least one pair is needed.
     */
    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    /**
     * With the arrays swapped, the table's sp-to-dp lookup runs from dp back to sp.
     */
    override fun convertDpToSp(dp: Float): Float {
        return FontScaleConverterTable(toDpValues, fromSpValues).convertSpToDp(
            dp
        )
    }

    override fun convertSpToDp(sp: Float): Float {
        return FontScaleConverterTable(fromSpValues, toDpValues).convertSpToDp(
            sp
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is FontScaleConverter
                && this.fromSpValues.contentEquals(other.fromSpValues)
                && this.toDpValues.contentEquals(other.toDpValues)
    }

    /**
     * Content hashes keep hashCode consistent with the content-based equals.
     */
    override fun hashCode(): Int {
        return this.fromSpValues.contentHashCode() * 31 + this.toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + this.fromSpValues.contentToString() +
                ", toDpValues=" + this.toDpValues.contentToString() +
                "}"
    }
}
