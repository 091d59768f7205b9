/*
 * Lets callers pass colours and text units as raw Long values: each colour Long is read as Color's
 * packed 64-bit value through toULong, and a colour result goes back as a packed Long where a Long
 * is returned. The suppressed visibility checks let the text style reach TextUnit's packed-value
 * constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package compose

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Lets the decompiled Java files reach Compose members whose JVM names Java cannot spell (value-class
 * members such as Color.equals-impl0, the TextStyle constructor, the Brush gradients).
 */
object JavaCompose {
    /**
     * Returns the Color boxed as a nullable object, so a Java caller gets an object rather than
     * the raw packed long.
     */
    @JvmStatic
    @JvmName("color")
    fun color(value: Long): Color? = Color(value.toULong())

    @JvmStatic
    fun colorEquals(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    @JvmStatic
    fun colorToString(value: Long): String = Color(value.toULong()).toString()

    /**
     * The copy keeps the colour's red, green, blue and colour space and replaces only alpha; its
     * packed value comes back as a Long.
     */
    @JvmStatic
    fun colorWithAlpha(value: Long, alpha: Float): Long = Color(value.toULong()).copy(alpha = alpha).value.toLong()

    @JvmStatic
    fun horizontalGradient(colors: List<Color>): Brush = Brush.horizontalGradient(colors)

    @JvmStatic
    fun verticalGradient(colors: List<Color>): Brush = Brush.verticalGradient(colors)

    /**
     * Each TextUnit is built straight from its packed Long, so the caller's value must already
     * hold both the unit type and the number; every other TextStyle field keeps its default.
     */
    @JvmStatic
    fun textStyle(fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, lineHeight: Long): TextStyle =
        TextStyle(fontSize = TextUnit(fontSize), fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = TextUnit(letterSpacing), lineHeight = TextUnit(lineHeight))
}
