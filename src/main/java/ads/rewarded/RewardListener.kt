package ads.rewarded

/**
 * Listener of a rewarded ad: told of the reward, and, as every full-screen ad listener, of how the
 * ad ended.
 */
interface RewardListener : AdListener {
    fun onReward()
}
