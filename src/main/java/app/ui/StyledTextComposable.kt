package app.ui

import T0.G_2

import T3.l_2

import Z.q_2

import android.widget.TextView

import e1.g_2

import l0.p_2

import r5.s_2

// Re-invokes the composable with the captured arguments when its scope is recomposed
fun StyledTextComposable(
    text: String,
    style: p_2,
    color: Long,
    linkColor: Long,
    letterSpacing: Long,
    textAlign: g_2?,
    lineHeight: Long,
    maxLines: Int,
    selectable: Boolean,
    fontFamily: Int?,
    textStyle: G_2,
    viewId: Int?,
    onClick: (() -> Unit)?,
    linksDisabled: Boolean,
    modifier: l_2,
    mode: Int,
    onRendered: ((TextView) -> Unit)?,
    onLinkClicked: ((TextView) -> Unit)?,
    changed: Int,
): (q_2, Int) -> Unit = { composer, _ ->
    s_2.d(
        text,
        style,
        color,
        linkColor,
        letterSpacing,
        textAlign,
        lineHeight,
        maxLines,
        selectable,
        fontFamily,
        textStyle,
        viewId,
        onClick,
        linksDisabled,
        modifier,
        mode,
        onRendered,
        onLinkClicked,
        composer,
        changed or 1,
    )
}
