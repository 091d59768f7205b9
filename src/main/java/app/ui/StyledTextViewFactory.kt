/*
 * Builds a factory that creates a TextView styled from explicit arguments, falling back to values
 * in textStyle and then to defaults. Colors are resolved first, then merged with the letter
 * spacing and line height into newStyle through textStyle.d. The view is then configured from both
 * the raw arguments and newStyle. The returned lambda repeats this work for each Context it is
 * given, so each call yields a separate view.
 */
package app.ui

import T0.G_2
import T0.r_2
import T0.z_2

import android.content.Context
import android.graphics.Paint
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView

import e1.g_2
import e1.h_2

import p1.k_2

import s0.p_2
import s0.u_2

fun styledTextViewFactory(
    color: Long,
    linkColor: Long,
    defaultColor: Long,
    letterSpacing: Long,
    textAlign: g_2?,
    lineHeight: Long,
    maxLines: Int,
    selectable: Boolean,
    fontFamily: Int?,
    textStyle: G_2,
    viewId: Int?,
    onClick: (() -> Unit)?,
): (Context) -> TextView = { context ->
    val unspecified = u_2.h
    val resolvedColor = when {
        // A color argument is kept only when it differs from u_2.h; otherwise textStyle.b() is
        // used if it differs, and defaultColor last. The link color follows the same chain, so
        // without an explicit linkColor, links get the same fallback as the text.
        color != unspecified -> color
        textStyle.b() != unspecified -> textStyle.b()
        else -> defaultColor
    }
    val resolvedLinkColor = when {
        linkColor != unspecified -> linkColor
        textStyle.b() != unspecified -> textStyle.b()
        else -> defaultColor
    }
    val unsetSpSize = f1.m.c

    // When using a style, set fallback values for unset fields
    val newStyle = textStyle.d(
        G_2(
            z_2(
                resolvedColor,
                if (!f1.m.a(letterSpacing, unsetSpSize)) letterSpacing else textStyle.a.b,
                null,
                null,
                null,
                null,
                null,
                unsetSpSize,
                null,
                null,
                null,
                unspecified,
                null,
                null,
                null,
            ),
            r_2(
                textAlign?.a ?: Int.MIN_VALUE,
                Int.MIN_VALUE,
                if (!f1.m.a(lineHeight, unsetSpSize)) lineHeight else textStyle.b.c,
                null,
                null,
                null,
                0,
                Int.MIN_VALUE,
                null,
            ),
            null,
        ),
    )

    TextView(context).apply {
        // Wraps onClick in ViewClickHandler with type 0, the branch that invokes the target as a
        // plain function.
        onClick?.let { setOnClickListener(ViewClickHandler(it, 0)) }

        setTextColor(p_2.D(resolvedColor))
        setLinkTextColor(p_2.D(resolvedLinkColor))

        // Apply the style's line height when it is given in sp
        val styleLineHeight = textStyle.b.c
        // The size is applied only when the masked upper bits of styleLineHeight equal the fixed
        // constant. Otherwise the style's line height is not passed to G5.b_2.I here.
        if ((styleLineHeight and 0xff00000000L) == 4294967296L) {
            val tvSize = f1.m.c(styleLineHeight)
            G5.b_2.I(
                this,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    tvSize,
                    context.resources.displayMetrics
                ).toInt()
            )
        }

        setMaxLines(maxLines)
        // The text size comes from newStyle, so it reflects the merged style rather than any
        // argument passed directly.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, f1.m.c(newStyle.a.b))
        setTextIsSelectable(selectable)
        // LinkMovementMethod is set unconditionally, so links are clickable whether or not
        // selectable is true.
        movementMethod = LinkMovementMethod.getInstance()
        viewId?.let { setId(it) }

        // Alignment values 1 and 5 map to text start, 2 and 6 to text end, 3 to center, and
        // anything else to text start. With a null textAlign, the view keeps its default
        // alignment.
        textAlign?.let {
            val align = it.a
            textAlignment = when {
                g_2.a(align, 1) || g_2.a(align, 5) -> TextView.TEXT_ALIGNMENT_TEXT_START
                g_2.a(align, 2) || g_2.a(align, 6) -> TextView.TEXT_ALIGNMENT_TEXT_END
                g_2.a(align, 3) -> TextView.TEXT_ALIGNMENT_CENTER
                else -> TextView.TEXT_ALIGNMENT_TEXT_START
            }
        }

        // Only an explicit lineHeight sets spacing, so the style's own line height never reaches
        // setLineSpacing. The multiplier of 1.0 makes the spacing purely additive.
        if (!f1.m.a(lineHeight, unsetSpSize)) {              // line height
            setLineSpacing(f1.m.c(lineHeight), 1.0F)
        }

        if (newStyle.a.m_2 == h_2.d) {                    // strike-through flag
            setPaintFlags(paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        }

        fontFamily?.let{
            typeface = k_2.a(it,context)
        }
    }
}
