/*
 * Holds one purchasable product as parsed from JSON by Moshi, with each property bound to a server
 * key through @Json, sometimes under a different Kotlin name, as with currency read into
 * currencyCode. Every property has a default, so a key absent from the payload keeps that default
 * instead of failing the parse. Price-like fields such as priceValue, firstMonthPrice and
 * originPrice are Int and discount is Double. coinNum and premiumNum are strings that default to
 * "0" rather than to an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Codegen builds the adapter for this class at compile time. For a non-null property, that adapter
 * rejects an explicit JSON null, while a missing key falls back to the default.
 */
@JsonClass(generateAdapter = true)
data class PurchaseProductModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "premium") val premium: String = "",
    @Json(name = "priceValue") val priceValue: Int = 0,
    @Json(name = "first") val first: Boolean = false,
    @Json(name = "currency") val currencyCode: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "badge_color") val badgeColor: String = "",
    @Json(name = "is_open_vip") val isOpenVip: Boolean = false,
    @Json(name = "vip_premium") val vipPremium: String = "",
    @Json(name = "prize") val prize: String = "",
    @Json(name = "coin_num") val coinNum: String = "0",
    @Json(name = "premium_num") val premiumNum: String = "0",
    @Json(name = "is_activity") val isActivity: Boolean = false,
    @Json(name = "expiry_time") val expiryTime: Long = 0,
    @Json(name = "current_time") val currentTime: Long = 0,
    @Json(name = "is_new_user_event") val isNewUserEvent: Boolean = false,
    // 是否默认选中
    @Json(name = "default_selected") val defaultSelected: Boolean = false,
    @Json(name = "prize_premium") val prizePremium: String = "",
    @Json(name = "prize_premium_num") val prizePremiumNum: Int = 0,
    @Json(name = "prize_expire_time") val prizeExpireTime: Long = 0,
    @Json(name = "vip_premium_num") val vipPremiumNum: Int = 0,
    @Json(name = "coin_unit") val coinUnit: String = "",
    // 折扣相关字段
    @Json(name = "discount") val discount: Double = 0.0,
    @Json(name = "discount_days") val discountDays: String = "",
    @Json(name = "discount_desc") val discountDesc: String = "",
    @Json(name = "discount_relief") val discountRelief: String = "",
    @Json(name = "event_id") val eventId: Int = 0,
    @Json(name = "is_most") val isMost: Int = 0,
    @Json(name = "order_subject_num") val orderSubjectNum: String = "",
    @Json(name = "premium_unit") val premiumUnit: String = "",
    @Json(name = "vip_time_type") val vipTimeType: Int = 0,
    @Json(name = "is_first_month") val isFirstMonth: Boolean = false,
    @Json(name = "first_month_price") val firstMonthPrice: Int = 0,
    @Json(name = "origin_price") val originPrice: Int = 0,
)
