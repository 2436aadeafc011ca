/*
 * Holds a plain coupon record that a Moshi-generated adapter decodes, mapping snake_case JSON keys
 * onto Kotlin properties.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so a missing key yields an empty string or 0 rather than an
 * error; note that expiry_time feeds expiredTime and status_name feeds statusDesc.
 */
@JsonClass(generateAdapter = true)
class CouponModel(
    val id: String = "",
    @Json(name = "event_id") val eventId: String = "",
    val status: Int = 0,
    @Json(name = "add_time") val addTime: String = "",
    @Json(name = "expiry_time") val expiredTime: String = "",
    @Json(name = "coupon_type") val couponType: String = "",
    @Json(name = "coupon_name") val couponName: String = "",
    @Json(name = "coupon_value") val couponValue: String = "",
    @Json(name = "status_name") val statusDesc: String = "",
    @Json(name = "valid_day") val validDay: String = "",
    @Json(name = "valid_desc") val validDesc: String = "",
    @Json(name = "coupon_type_bgcolor") val bgColor: String = ""
)
