/*
 * Holds a user's membership state as decoded from JSON. Each property is bound to a snake_case key
 * through @Json, and every property has a default, so a missing key still yields an instance.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use UserVipOwnerModelJsonAdapter for this class. vipType defaults to
 * 1, while every other number defaults to 0.
 */
@JsonClass(generateAdapter = true)
data class UserVipOwnerModel(
    @Json(name = "desc") val desc: String = "",
    @Json(name = "is_open") val opening: Boolean = false,
    @Json(name = "expiry_time") val expiryTime: Long = 0,
    @Json(name = "is_auto_subscribe") val autoRenewing: Int = 0,
    @Json(name = "product_id") val skuId: String = "",
    @Json(name = "purchase_token") val purchaseToken: String = "",
    @Json(name = "platform") val platform: String = "",
    @Json(name = "member_h5") val memberH5: String = "",
    @Json(name = "member_privilege_h5") val memberPrivilegeH5: String = "",
    @Json(name = "member_desc") val memberDesc: String = "",
    @Json(name = "vip_type") val vipType: Int = 1,
    @Json(name = "is_has_active") val isHasActive: Boolean = false,
    @Json(name = "subscript") val subscript: String = "",
    @Json(name = "vip_paused_status") val vipPausedStatus: Int = 0,
    @Json(name = "paused_auto_resume_time") val pausedAutoResumeTime: Long = 0,
    @Json(name = "vip_level") val vipLevel: Int = 0,
)
