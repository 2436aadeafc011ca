/*
 * Holds the user account fields returned by the network layer, each bound to a snake_case JSON key
 * through @Json. Since generateAdapter is true, Moshi's code generator builds its adapter, and any
 * key absent from the JSON leaves that property at the default declared here.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserModel(
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "user_nick") val nick: String = "",
    @Json(name = "user_avatar") val avatar: String = "",
    @Json(name = "user_mobile") val mobile: String = "",
    @Json(name = "user_email") val email: String = "",
    @Json(name = "user_email_verify") val emailVerify: Int = 0,
    @Json(name = "user_reg_time") val regTime: Long = 0,
    @Json(name = "user_vip_level") val vipLevel: Int = 0,
    @Json(name = "user_vip_time") val vipTime: Long = 0,
    @Json(name = "user_vip_expiry") val vipExpiry: Long = 0,
    @Json(name = "user_coin") val coin: Int = 0,
    @Json(name = "user_premium") val premium: Int = 0,
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "sign_in") val signIn: Boolean = false,
    @Json(name = "vip_state") val vipState: Boolean = false,
    @Json(name = "follow_author_number") val followAuthorNumber: Int = 0,
    @Json(name = "first_login") val firstLogin: Boolean = false,
    @Json(name = "user_identity") val identity: Int = 2,
    @Json(name = "user_length") val length: Int = 0,
)
