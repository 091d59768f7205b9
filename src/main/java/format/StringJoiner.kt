package format

import compose.JavaCompose

/** Outlined step of a colour-scheme toString: appends one colour, then the label of the next field. */
object StringJoiner {
    @JvmStatic
    fun appendColor(color: Long, label: String, builder: StringBuilder) {
        builder.append(JavaCompose.colorToString(color)).append(label)
    }
}
