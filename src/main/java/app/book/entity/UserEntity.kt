package app.book.entity

/**
 * Vars such as coin, nick and token can change in place; token and lastLoginTime may be null.
 */
data class UserEntity(
    val uid: Int,
    var nick: String,
    var avatar: String,
    val mobile: String,
    val email: String,
    val emailVerify: Int,
    val regTime: Long,
    var vipLevel: Int,
    var vipTime: Long,
    var vipExpiredTime: Long,
    var coin: Int,
    var premium: Int,
    var dedicatedPremium: Int,
    var checkedIn: Boolean,
    var vipState: Boolean,
    var lastLoginType: Int,
    var token: String?,
    var lastLoginTime: Long?,
    val followAuthorNumber: Int,
    val userIdentity: Int,
    val isShortStoryUser: Boolean,
) {
    /** The highest VIP level the user can reach, as the last level update gave it (not stored). */
    var maxVipLevel: Int = 0
}
