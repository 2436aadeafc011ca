/*
 * Holds one ad configuration entry; each property maps a snake_case key and has a default that is
 * used when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdConfigItemModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "display")
    val display: Int = 0,
    @Json(name = "refresh_time")
    val refreshTime: Long = 0L,
    @Json(name = "ad_id")
    val adId: String = "",
    @Json(name = "type")
    val type: Int = 1
)
