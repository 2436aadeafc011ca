/*
 * Maps seven snake_case JSON keys to lists and strings. Every property has a default, so a missing
 * key gives an empty list, zero or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses an adapter built ahead of time for this class, not
 * reflection, and that adapter keeps these defaults for missing keys.
 */
@JsonClass(generateAdapter = true)
data class PrivilegeInfoModel(
    @Json(name = "first_buy")
    val firstBuy: List<FirstBuyModel> = emptyList(),
    @Json(name = "first_buy_status")
    val firstBuyStatus: Int = 0,
    @Json(name = "member_privilege")
    val memberPrivilege: List<MemberPrivilegeModel> = emptyList(),
    @Json(name = "premium_book")
    val premiumBook: List<PremiumBookModel> = emptyList(),
    @Json(name = "premium_book_h5")
    val premiumBookH5: String = "",
    @Json(name = "dedicated_premium")
    val dedicatedPremium: String = "",
    @Json(name = "month_dedicated_premium")
    val monthDedicatedPremium: String = ""
)
