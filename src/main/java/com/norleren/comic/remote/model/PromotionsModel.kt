/*
 * Holds one promotion event read from JSON keys such as event_id and items; absent keys fall back
 * to empty strings, or to null for the coupon list.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotionsModel(
  @Json(name = "event_id") val id: String = "",
  @Json(name = "event_name") val name: String = "",
  @Json(name = "active_time") val activeTime: String = "",
  @Json(name = "expiry_time") val expiredTime: String = "",
  @Json(name = "items") val coupons: List<CouponModel>? = null,
  @Json(name = "gift_image_url") val giftUrl: String = ""
)
