package app.model

/**
 * 活动快捷入口
 *
 * id：当前活动 ID
 * title：活动标题
 * desc：活动快捷入口副标题
 * image：活动快捷入口图标 url
 * action：活动快捷入口跳转路由
 * startTime：开始时间
 * endTime：结束时间
 */
data class ActQuick(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val action: String,
    val startTime: Long,
    val endTime: Long
)
