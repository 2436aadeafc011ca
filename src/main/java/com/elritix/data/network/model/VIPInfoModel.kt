/*
 * Holds VIP status fields read from JSON; every property has a default for missing keys, and
 * vipLevel defaults to 1 rather than 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VIPInfoModel(
    @Json(name = "is_open") val isOpen: Boolean = false,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "expiry_time") val expiryTime: Long = 0,
    @Json(name = "member_h5") val memberH5: String = "",
    @Json(name = "member_privilege_h5") val memberPrivilegeH5: String = "",
    @Json(name = "member_desc") val memberDesc: String = "",
    @Json(name = "vip_paused_status") val vipPausedStatus: Int = 0,
    @Json(name = "vip_level") val vipLevel: Int = 1,
    @Json(name = "paused_auto_resume_time") val pausedAutoResumeTime: Long = 0
)
