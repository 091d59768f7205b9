package app.feedback.ui

import androidx.annotation.DrawableRes

class ThumbStyle {
    val thumbColor: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
    val thumbWidth: Float = 1.5f
    val enabled: Boolean = false
    /**
     * Initialized after thumbColor, so it copies white rather than zero.
     */
    val trackColor: Long = thumbColor
    @DrawableRes
    val iconRes: Int = 2131231296
    val thumbSize: Float = 50.0f
}
