/*
 * Holds VIP privilege details read from JSON. Each property maps a snake_case key through @Json
 * and has a default, so any key may be missing. memberPrivilege holds a nested list of
 * MemberPrivilegeModel and defaults to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As a data class, two instances with equal fields are equal, and copy() can change single fields.
 */
@JsonClass(generateAdapter = true)
data class VipPrivilegeInfoModel(
    @Json(name = "coin_name") val coinName: String = "",
    @Json(name = "dedicated_premium") val dedicatedPremium: String = "",
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "first_badge_text") val firstBadgeText: String = "",
    @Json(name = "is_card") val isCard: Boolean = false,
    @Json(name = "is_vip_open") val isVipOpen: Int = 0,
    @Json(name = "member_privilege") val memberPrivilege: List<MemberPrivilegeModel> = emptyList(),
    @Json(name = "paused_auto_resume_time") val pausedAutoResumeTime: Int = 0,
    @Json(name = "premium_name") val premiumName: String = "",
    @Json(name = "premium_ratio") val premiumRatio: Int = 0,
    @Json(name = "vip_level") val vipLevel: Int = 0,
    @Json(name = "vip_paused_status") val vipPausedStatus: Int = 0,
    )
