/*
 * Callback that takes a chosen plan and starts a purchase through the view model when the stored
 * context is an Activity. The constructor's argument order sets the id: viewModel-first also
 * selects the plan, while context-first ignores the plan.
 */
package app.paywall

import android.app.Activity
import android.content.Context
import plans.PlanOption

class ActivityLauncherLambda : (PlanOption) -> Unit {
    val id: Int
    val context: Context
    val viewModel: ChapterViewModel

    constructor(context: Context, viewModel: ChapterViewModel) {
        id = 1
        this.context = context
        this.viewModel = viewModel
    }

    constructor(viewModel: ChapterViewModel, context: Context) {
        id = 0
        this.viewModel = viewModel
        this.context = context
    }

    override fun invoke(plan: PlanOption) {
        when (id) {
            0 -> {
                viewModel.selectPlan(plan)
                // A non-Activity context, such as an application context, skips the purchase step.
                val activity = context as? Activity
                if (activity != null) {
                    viewModel.startPurchase(activity)
                }
            }

            else -> {
                val activity = context as? Activity
                if (activity != null) {
                    viewModel.startPurchase(activity)
                }
            }
        }
    }
}
