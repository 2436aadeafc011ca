/*
 * Holds one VIP recharge option. Every property has a default, so a missing key yields "" or
 * false. The JSON key desc2 fills priceDesc, and price values stay strings, as they arrive in the
 * JSON.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserVIPRechargeModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "desc2") val priceDesc: String = "",
    @Json(name = "first_month_price") val firstMonthPrice: String = "",
    @Json(name = "is_first_month") val isFirstMonth: Boolean = false,
    @Json(name = "is_open") val isOpen: Boolean = false,
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "badge_color") val badgeColor: String = "",
    @Json(name = "price") val price: String = "",
    @Json(name = "currency") val currency: String = ""
)
