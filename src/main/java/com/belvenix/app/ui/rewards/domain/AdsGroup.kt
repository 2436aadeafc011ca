/*
 * Derives the current state of an ad sequence from each item's show count and timing.
 * `remainingWaitTime` and `status` are computed once, from the clock at construction, so each
 * instance is a snapshot.
 */
package com.belvenix.app.ui.rewards.domain

data class AdsGroup(
    val adsList: List<AdsItem>,
) {
    val totalReward: Int = adsList.sumOf { it.reward }
    val currentAd: AdsItem? = adsList.lastOrNull { it.showNum == 0 }
    val nextAd: AdsItem? = adsList.firstOrNull { it.showNum != 0 }
    /**
     * For example, with 3 ads and `currentAd` at index 1, the result is 2; with no `currentAd` it
     * is 0; with an empty list it is -1.
     */
    val nextAdIndex = (currentAd?.let { adsList.indexOf(it) } ?: -1).inc().coerceAtMost(adsList.size.dec())
    val remainingWaitTime = currentAd?.run {
        // `lastShowTime` is in milliseconds and the interval is in seconds; for example, 60 −
        // 45000/1000 = 15. The result goes negative once the wait has passed.
        nextAdIntervalTime.toLong() - (System.currentTimeMillis() - lastShowTime) / 1000
    } ?: 0L
    val status = when {
        nextAd == null -> Status.AVAILABLE
        remainingWaitTime > 0 -> Status.COUNTING_TIME
        else -> Status.VALID
    }

    // Equality also takes the derived ad state into account, not only the list.
    override fun equals(other: Any?): Boolean {
        if (other is AdsGroup) {
            return other.adsList == adsList && other.status == status && other.currentAd == currentAd &&
                other.nextAd == nextAd && other.remainingWaitTime == remainingWaitTime
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = adsList.hashCode()
        result = 31 * result + totalReward
        result = 31 * result + (currentAd?.hashCode() ?: 0)
        result = 31 * result + nextAdIndex
        result = 31 * result + (nextAd?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + remainingWaitTime.hashCode()
        return result
    }
    
    object Status {
        const val VALID = 1
        const val COUNTING_TIME = 2
        const val AVAILABLE = 3
    }
}
