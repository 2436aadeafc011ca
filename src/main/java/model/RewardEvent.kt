package model

/**
 * A reward that a rewarded ad earned, as the ad delegate passes it on: the amount the ad gave
 * ([primaryAmount]; 0 when it gave none, then [secondaryAmount] counts), the page it was shown for
 * ([extra]) and whether the ads should be reloaded afterwards.
 */
data class RewardEvent(
    val primaryAmount: Int,
    val secondaryAmount: Int,
    val extra: String,
    val refreshAds: Boolean
)
