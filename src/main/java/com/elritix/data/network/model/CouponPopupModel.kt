/*
 * Response envelope whose data field holds the popup content. Every field has a default, so an
 * empty JSON object still decodes.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponPopupModel constructor(
        @Json(name = "code") val code: Int = 0,
        @Json(name = "desc") val desc: String = "",
        @Json(name = "message") val message: String = "",
        @Json(name = "data") val data: CouponPopupInfoModel = CouponPopupInfoModel(),
)
