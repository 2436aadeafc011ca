/*
 * Holds RewardTopThreeItem entries plus a reward count as Int and as String.
 */
package app.model

data class RewardTopThree(
    val list: ArrayList<RewardTopThreeItem>,
    val rewardNum: Int,
    val fuzzyRewardNum: String
)
