/*
 * Dispatches a click to one of several actions chosen by type, casting target to the class that
 * action needs. The pair must agree: a target of the wrong class for its type fails with
 * ClassCastException at click time. Any type other than 0 to 6 takes the last branch.
 */
package app.ui

import D2.e_2

import android.view.View

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.Q_2

import d2.F_2

import h3.f_2
import h3.l_2
import h3.r_2
import h3.w_2

import s2.h_2
import s2.i_2

class ViewClickHandler(
    val target: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // Type 0 is the one styledTextViewFactory uses; it runs target as a no-argument
            // function.
            0 -> (target as () -> Unit)()
            1 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            2 -> (target as Q_2).cancel()
            3 -> (target as r_2).k(!target.l0)
            4 -> {
                val controlView = (target as f_2).l
                val player = controlView.j0
                // Nothing happens unless j0 is set and n(29) returns true. The new parameters are
                // built from the current ones through h_2 and passed back through f0 before
                // k.dismiss() is called.
                if (player != null && (player as e_2).n(29)) {
                    val parameters = (controlView.j0 as F_2).R()
                    val currentPlayer = controlView.j0
                    val builder = h_2(parameters)
                    builder.a(1)
                    builder.g(1)
                    val newParameters = i_2(builder)
                    (currentPlayer as F_2).f0(newParameters)
                    val string = controlView.resources.getString(2131886280)
                    controlView.f.j[1] = string
                    controlView.k.dismiss()
                }
            }
            5 -> {
                val holder = target as l_2
                val position = holder.bindingAdapterPosition
                val controlView = holder.e
                val anchor = controlView.z
                // Adapter position 0 uses g and position 1 uses i, each with the same anchor. Any
                // other position, including the NO_POSITION value of a holder not bound to an
                // adapter, only calls k.dismiss().
                if (position == 0) {
                    controlView.d(controlView.g, anchor)
                } else if (position == 1) {
                    controlView.d(controlView.i, anchor)
                } else {
                    controlView.k.dismiss()
                }
            }
            6 -> {
                val controlView = (target as f_2).l
                val player = controlView.j0
                // Same guard as type 4, but this branch sets y to -3 and calls e and f on the
                // builder instead of g.
                if (player != null && (player as e_2).n(29)) {
                    val parameters = (controlView.j0 as F_2).R()
                    val currentPlayer = controlView.j0
                    val builder = h_2(parameters)
                    builder.a(3)
                    builder.y = -3
                    builder.e()
                    builder.f()
                    val newParameters = i_2(builder)
                    (currentPlayer as F_2).f0(newParameters)
                    controlView.k.dismiss()
                }
            }
            else -> {
                val manager = target as w_2
                // g() runs before q or r is started. A view whose id is neither zoom_in nor
                // zoom_out gets only this call.
                manager.g()
                if (view.id == R.id.zoom_in) {
                    manager.q.start()
                } else if (view.id == R.id.zoom_out) {
                    manager.r.start()
                }
            }
        }
    }
}
