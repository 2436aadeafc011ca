/*
 * Holds a user's profile as read from JSON keys prefixed user_, plus sign_in and vip_state. Every
 * field has a default, so a missing key yields 0, an empty string or false. Because it is a plain
 * class, two instances compare by identity.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserModel(
    @Json(name = "user_id") val id: Int = 0,
    @Json(name = "user_nick") val name: String = "",
    @Json(name = "user_avatar") val avatar: String = "",
    @Json(name = "user_mobile") val mobile: String = "",
    @Json(name = "user_reg_time") val regTime: Int = 0,
    @Json(name = "user_vip_level") val vipLevel: Int = 0,
    @Json(name = "user_vip_time") val vipTime: Int = 0,
    @Json(name = "user_vip_expiry") val vipExpiry: Int = 0,
    @Json(name = "user_coin") val coin: Int = 0,
    @Json(name = "user_premium") val premium: Int = 0,
    @Json(name = "sign_in") val checkedIn: Boolean = false,
    @Json(name = "vip_state") val vipState: Boolean = false
)
