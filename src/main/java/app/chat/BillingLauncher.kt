package app.chat

import android.app.Activity
import android.text.TextUtils
import app.core.BillingManager
import com.android.billingclient.api.BillingFlowParams
import plans.MonthlyPeriod
import plans.PlanOption
import plans.PlanPeriod
import plans.YearlyPeriod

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
        val manager = billingManager

        // 检查BillingClient连接状态
        if (!manager.billingClient.isReady) return

        // 检查Activity生命周期状态
        if (activity.isFinishing || activity.isDestroyed) return

        // 获取产品详情，若不存在则丢弃请求
        val productDetails = manager.pendingRequests[plan.productId] ?: return

        // 根据产品ID解析订阅周期
        when (PlanPeriod.fromPlanId(plan.productId)) {
            // The describe results are discarded; this branch does not affect which offer or
            // parameters are used.
            MonthlyPeriod -> {
                MonthlyPeriod.describe()
            }
            YearlyPeriod -> {
                YearlyPeriod.describe()
            }
            else -> {}
        }

        // 获取offerDetails并验证可用性，优先选择基础报价
        val offerDetails = productDetails.subscriptionOfferDetails
        // The plan's own offer is taken when listed, then an offer without an offer id (the base
        // plan); otherwise the first offer is used, and with no offers the flow silently stops.
        val selectedOffer = offerDetails?.firstOrNull { it.offerToken == plan.offerToken }
            ?: offerDetails?.firstOrNull { it.offerId == null }
            ?: offerDetails?.firstOrNull()
            ?: return

        // 构建产品详情参数（包含产品信息和报价令牌）
        val productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().apply {
            // 设置产品详细信息
            setProductDetails(productDetails)

            // 校验并设置报价令牌
            val offerToken = selectedOffer.offerToken
            // An empty token throws instead of returning, unlike the earlier checks that silently
            // return.
            if (TextUtils.isEmpty(offerToken)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            setOfferToken(offerToken)
        }
        // build() requires the product details and, for subscriptions, the offer token.
        val productParams = productParamsBuilder.build()

        // 构建计费参数列表
        val billingParams = ArrayList(listOf(productParams))

        // 确保至少包含产品信息
        if (!billingParams.isNotEmpty()) {
            // Unreachable while the list is built from one product parameter, but kept as a
            // precondition for launching.
            throw IllegalArgumentException("Details of the products must be provided.")
        }

        // 构建最终的计费参数对象
        val billingFlowParams = BillingFlowParams.newBuilder().apply {
            // 复制产品参数列表
            setProductDetailsParamsList(billingParams)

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

            // No old purchase is being replaced: no update parameters are set, so this is a fresh
            // purchase rather than a plan change.
        }.build()

        // 启动计费
        manager.billingClient.launchBillingFlow(activity, billingFlowParams)
    }
}
