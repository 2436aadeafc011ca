package app.model

/**
 * 福利信息
 */
data class ActAll(
    val eventId: Int, // 福利id
    val eventName: String, // 标题
    val eventDesc: String, // 说明
    val activeTime: Long, // 生效时间
    val expiryTime: Long, // 失效时间
    val eventStatus: Int, // 生效状态
    val fireStatus: Int, // 领取状态
    val url: String, // 跳转url
    val isNeedLogin: Boolean, // 是否需要登录
    val image: String, // 福利图

)
