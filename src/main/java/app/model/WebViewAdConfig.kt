/*
 * Holds post ad settings: the ad list, a show flag, and the display duration and interval.
 */
package app.model

data class WebViewAdConfig(val adList:List<*>, // 帖子广告mod配置信息
                           val isShow:Boolean, // 是否显示
                           val showDuration:Long, // 显示时长
                           val loopDuration:Long // 显示间隔
) {
    // adList comes last in hashing and printing
    override fun hashCode(): Int {
        // Each later field multiplies the running hash by 31 and adds its own. For example, true,
        // 0, 0 and an empty list give 36672722.
        var result = isShow.hashCode()
        result = result * 31 + showDuration.hashCode()
        result = result * 31 + loopDuration.hashCode()
        return result * 31 + adList.hashCode()
    }

    override fun toString(): String =
        "WebViewAdConfig(isShow=$isShow, showDuration=$showDuration, loopDuration=$loopDuration, adList=$adList)"
}
