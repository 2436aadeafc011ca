package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param discount:折扣
 * @param bought:是否已购买
 * @param expiry:是否过期
 * @param desc:折扣类型文案
 * @param expiryTime:过期时间
 */
@JsonClass(generateAdapter = true)
data class DiscountInfoModel(
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "is_bought") val bought: Int = 0,
    @Json(name = "is_expiry") val expiry: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "expiry_time") val expiryTime: Int = 0
)
