package app.model

/**
 * Params after the defaulted ones have no defaults, so callers that skip state, timer, type and
 * the rest must name later arguments.
 */
data class AdConfig(
    val id: String,
    val platform: String,
    val page: String,
    val pageTitle: String,
    val desc: String,
    val reward: Int,
    val showNum: Int,
    val interval: Int,
    val lastShowTime: Long,
    val totalNum: Int,
    val versionId: Int,
    val pageId: Int,
    val state: Int = 0,
    val timer: Long = 0L,
    val type: Int = 0,
    val showBookNum: Int = 0,
    val bookId: Int = 0,
    val dedicatedPremium: Int = 0,
    val advertisType: Int,
    val nextAdIntervalTime: Int,
    val loopUnit: String,
    val loopNum: Int
) {
    /** How many more times the ad may be shown: the total allowed less the shows so far. */
    val remainCount: Int get() = totalNum - showNum
}
