/*
 * Bridges the ads SDK's earned-reward callback to the delegate fragment, then to an optional
 * handler that receives the SDK's own reward item.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import model.RewardEvent

/**
 * Passes what a rewarded ad of [page] earned to [fragment]'s reward stream, and on to [onReward]
 * when one is given; the ads are reloaded afterwards.
 */
class EarnedRewardListener(
    private val fragment: AdDelegateFragment,
    private val page: String,
    private val onReward: ((RewardItem) -> Unit)?
) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(reward: RewardItem) {
        // The fragment is told first, so onReward runs only after fragment.reward returns.
        fragment.reward(RewardEvent(reward.amount, 0, page, true))
        onReward?.invoke(reward)
    }
}
