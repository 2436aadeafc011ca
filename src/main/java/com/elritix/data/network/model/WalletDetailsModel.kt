/*
 * Holds one wallet detail record decoded from JSON. Every property has a zero or empty-string
 * default, so a record can be built from any subset of the keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WalletDetailsModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "target_id") val targetId: Int = 0,
    @Json(name = "gold_num") val goldNum: String = "",
    @Json(name = "cash_num") val cashNum: String = "",
    @Json(name = "timeline") val timeline: Int = 0,
    @Json(name = "client_time") val clientTime: Long = 0L,
    @Json(name = "title") val title: String = ""
)
