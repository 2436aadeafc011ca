package app.model

/**
 * The reward the ad repository hands back for a watched ad (getRewardByAd). The code builds it
 * with no values from the server's answer, so it carries none.
 */
class AdReward
