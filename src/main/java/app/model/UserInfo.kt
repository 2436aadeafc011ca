package app.model

/**
 * 用户信息
 */
data class UserInfo(
    val id: Int, // 用戶ID

    val name: String, // 昵称
    val avatar: String, // 头像
    val vipLevel: Int, // VIP等级
    val vipType: Int, // VIP类型
)
