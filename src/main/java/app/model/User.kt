/*
 * Immutable user record of profile, contact, VIP timing and count fields, none of them nullable.
 */
package app.model

/**
 * Every parameter is required, so all nineteen values must be passed.
 */
data class User(
    val id: Int,
    val nick: String,
    val avatar: String,
    val mobile: String,
    val email: String,
    val emailVerify: Boolean,
    val regTime: Long,
    val vipLevel: Int,
    val vipTime: Long,
    val vipExpiry: Long,
    val coin: Int,
    val premium: Int,
    val dedicatedPremium: Int,
    val checkIn: Boolean,
    val vipState: Boolean,
    val lastLoginType: Int,
    val followAuthorNumber: Int,
    val userIdentity: Int,
    val isShorStoryUser: Boolean
)
