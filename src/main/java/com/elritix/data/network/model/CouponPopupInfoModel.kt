/*
 * Holds popup content decoded through Moshi's generated adapter. Every property has a default, so
 * a missing key yields an empty string or zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponPopupInfoModel constructor(
        @Json(name = "title") val title: String = "",
        @Json(name = "prize_desc") val desc: String = "",
        @Json(name = "prize_end_time") val endTime: Long = 0,
        @Json(name = "action_name") val buttonText: String = "",
        @Json(name = "action") val action: String = "",
)
