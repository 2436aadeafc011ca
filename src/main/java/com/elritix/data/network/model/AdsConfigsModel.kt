/*
 * Holds a configuration timestamp and a keyed map of ad settings, read from "update_time" and
 * "list".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigsModel(
    @Json(name = "update_time")
    val updateTime: Long = 0,
    @Json(name = "list")
    val ads: MutableMap<String, AdConfigModel> = mutableMapOf(),
)
