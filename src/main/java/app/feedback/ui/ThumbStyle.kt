package app.feedback.ui

import androidx.annotation.DrawableRes

class ThumbStyle {
    val thumbColor: Long = s0.u_2.d
    val thumbWidth: Float = 1.5f
    val enabled: Boolean = false
    /**
     * Initialized after thumbColor, so it copies s0.u_2.d rather than zero.
     */
    val trackColor: Long = thumbColor
    @DrawableRes
    val iconRes: Int = 2131231296
    val thumbSize: Float = 50.0f
}
