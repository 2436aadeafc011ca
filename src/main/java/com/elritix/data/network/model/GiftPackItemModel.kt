/*
 * Describes one gift pack item as a data class, so instances compare by value; each property
 * defaults to 0 or "".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftPackItemModel(
    @Json(name = "day") val day: Int = 0,
    @Json(name = "icon") val icon: String = "",
    @Json(name = "id") val id: Int = 0,
    @Json(name = "num") val num: Int = 0,
    @Json(name = "prize_id") val prizeId: Int = 0
)
