/*
 * Describes a book's subscription and pricing details as read from JSON. Prices and discounts are
 * kept as strings, the two times as Long, and the other numbers as Int.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so the generated adapter fills each absent JSON key with an empty
 * array, zero, false or an empty string.
 */
@JsonClass(generateAdapter = true)
data class BookSubscriptionModel(
    @Json(name = "chapter_ids")
    val chapterIds: IntArray = IntArray(0),

    @Json(name = "free_limit_time")
    val freeLimitTime: Long = 0,

    @Json(name = "discount_time")
    val discountTime: Long = 0,

    @Json(name = "discount_relief")
    val discountRelief: String = "",

    @Json(name = "whole_subscribe")
    val wholeSubscrpition: Boolean = false,

    @Json(name = "book_vip")
    val bookVip: Int = 0,

    @Json(name = "discount")
    val discount: String = "",

    @Json(name = "whole_original_price")
    val originalPrice: String = "",

    @Json(name = "whole_price")
    val realPrice: String = "",

    @Json(name = "vip_whole_price")
    val vipPrice: String = "",

    @Json(name = "user_vip_expiry")
    val vipExpiry: Int = 0,

    @Json(name = "coin")
    val coin: Int = 0,

    @Json(name = "premium")
    val premium: Int = 0,

    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0
)
