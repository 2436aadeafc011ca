/*
 * Holds one event entry mapped from snake_case JSON keys by Moshi; every property has a default,
 * so absent keys fall back to zero, empty strings, or 1 for isNeedLogin.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActAllModel(
    @Json(name = "event_id")
    val eventId: Int = 0,
    @Json(name = "event_name")
    val eventName: String = "",
    @Json(name = "event_desc")
    val eventDesc: String = "",
    @Json(name = "active_time")
    val activeTime: Long = 0,
    @Json(name = "expiry_time")
    val expiryTime: Long = 0,
    @Json(name = "event_status")
    val eventStatus: Int = 0,
    @Json(name = "fire_status")
    val fireStatus: Int = 0,
    @Json(name = "is_need_login")
    val isNeedLogin: Int = 1,
    @Json(name = "url")
    val url: String = "",
    @Json(name = "img")
    val image: String = ""
)
