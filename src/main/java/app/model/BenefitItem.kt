package app.model

/**
 * Every field is in the primary constructor, so equals, hashCode, copy and toString cover them
 * all; progress against max are independent ints with no enforced range.
 */
data class BenefitItem(
    val id: Int,
    val unit: String,
    val rewardValue: Int,
    val statusCode: String,
    val taskName: String,
    val desc: String,
    val icon: String,
    val max: Int,
    val progress: Int,
    val progressUnit: String,
    val actionName: String,
    val action: String,
    val adType: Int,
    val adId: String,
    val url: String,
    val deepLink: String,
    val taskType: Int,
    val groupId: Int,
    val taskReuseNum: Int,
    val taskFinishNum: Int,
    val taskSeconds: Long,
    val nextNodeRealMax: Int,
    val preNodeProgress: Int,
    val preNodeRealMax: Int,
    val nextNodeProgress: Int,
    val nextStatusCode: String,
    /** The task's tag (tagged tasks are listed elsewhere), its category (1: reading) and its task code. */
    val tag: String = "",
    val category: Int = 0,
    val code: Int = 0
) {
    /** Set by the rewards page for the advanced (reusable) tasks, whose web links are timed. */
    var isAdvanced = false

    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it; a copy starts false
     * again.
     */
    var enabled = false
}
