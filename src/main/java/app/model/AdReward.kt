package app.model

/**
 * The reward the ad repository hands back for a watched ad (getRewardByAd), with the values of the
 * server's answer.
 */
class AdReward(
    val code: Int,
    val desc: String,
    val reward: Int,
    val propsReward: Int,
    val msg: String,
    val isUpdateVersion: Boolean,
    val page: String,
    val showBookNum: Int
)
