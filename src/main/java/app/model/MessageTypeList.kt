package app.model

/**
 * 私信类型列表
 */
data class MessageTypeList(
    val type: Int, // 类型
    val name: String, // 名称
    val show: Boolean, // 是否显示
    val unreadNum: Int, // 未读数

    val checked: Int,

    ) {
    /** The same as [unreadNum]. */
    val unreadCount: Int get() = unreadNum
}
