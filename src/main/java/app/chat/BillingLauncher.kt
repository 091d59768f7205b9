package app.chat

import android.app.Activity
import android.text.TextUtils
import app.assets.BillingManager
import com.google.android.gms.internal.play_billing.zzbe
import com.google.android.gms.internal.play_billing.zzco

/**
 * 计费流启动器，负责调起 Google Play 计费界面
 *
 * @param billingManager 计费管理器
 */
class BillingLauncher(
    private val billingManager: BillingManager
) {
    /**
     * 启动计费流程
     *
     * @param activity 当前Activity
     * @param plan 计费计划信息
     */
    fun launchBillingFlow2(activity: Activity, plan: PlanOption) {
        // 获取计费管理实例
        val manager = billingManager.manager

        // 检查BillingClient连接状态
        if (!manager.billingClient.c()) return

        // 检查Activity生命周期状态
        if (activity.isFinishing || activity.isDestroyed) return

        // 获取产品详情，若不存在则丢弃请求
        val productDetails = manager.pendingRequests[plan.productId] ?: return

        // 根据产品ID解析订阅周期
        when (PlanPeriodParser.fromProductId(plan.productId)) {
            // The describe results are discarded; this branch does not affect which offer or
            // parameters are used.
            MonthlyPeriod2 -> {
                MonthlyPeriod2.describe()
            }
            YearlyPeriod -> {
                YearlyPeriod.describe()
            }
            else -> {}
        }

        // 获取offerDetails并验证可用性，优先选择基础报价
        val offerDetails = productDetails.h
        // An offer whose a is null is preferred; otherwise the first offer is used, and with no
        // offers the flow silently stops.
        val selectedOffer = offerDetails?.firstOrNull { it.a == null }
            ?: offerDetails?.firstOrNull()
            ?: return

        // 构建产品详情参数（包含产品信息和报价令牌）
        val productParamsBuilder = d2.t0_2(17).apply {
            // 设置产品详细信息
            this.b = productDetails

            // c may first receive this value, but it is always replaced by the offer token below.
            productDetails.a()?.a?.let { chartUrl ->
                this.c = chartUrl
            }

            // 校验并设置报价令牌
            val offerToken = selectedOffer.b
            // An empty token throws instead of returning, unlike the earlier checks that silently
            // return.
            if (TextUtils.isEmpty(offerToken)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            this.c = offerToken
        }
        // The product details are required; when details carry h (subscription offers), an offer
        // token is required too.
        zzbe.zzc(productParamsBuilder.b as x4.i_2, "ProductDetails is required for constructing ProductDetailsParams.")
        if ((productParamsBuilder.b as x4.i_2).h != null) {
            zzbe.zzc(
                productParamsBuilder.c as String?,
                "offerToken is required for constructing ProductDetailsParams for subscriptions."
            )
        }
        val productParams = x4.b_2(productParamsBuilder)

        // 构建计费参数列表
        val billingParams = ArrayList(G5.b_2.C(productParams))

        // 确保至少包含产品信息
        if (!billingParams.isNotEmpty()) {
            // Unreachable while the list is built from one product parameter, but kept as a
            // precondition for launching.
            throw IllegalArgumentException("Details of the products must be provided.")
        }

        // 逐项处理产品参数
        billingParams.forEach(x4.v_2())

        // 构建最终的计费参数对象
        val billingFlowParams = x4.c_2().apply {
            // 根据首个产品参数设置标志
            a = billingParams.isNotEmpty() && !(billingParams[0] as x4.b_2).a.d().isEmpty()
            // No old purchase is being replaced, so the replacement-related fields stay null and
            // empty.
            b = null
            c = null

            // 复制产品参数列表
            e = zzco.zzk(billingParams)

            // 检查包含的旧SKU信息
            val shouldIncludeSkuInfo = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)

            // Every check passes null, so both flags are false and the conflict error cannot be
            // thrown here.
            val hasOldSku = !TextUtils.isEmpty(null)

            kotlin.run {
                if (shouldIncludeSkuInfo && hasOldSku) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
            }

            // 设置旧SKU相关参数
            val updateParams = A6.Q_2(0.toByte(), 14).apply {
                // Update parameters are left empty with mode 0, meaning a fresh purchase rather
                // than a plan change.
                c = null
                b = 0
                d = null
            }
            d = updateParams

            // 设置其他参数
            f = ArrayList()
            g = false
        }

        // 启动计费
        manager.billingClient.d(activity, billingFlowParams)
    }
}
