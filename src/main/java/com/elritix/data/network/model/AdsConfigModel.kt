/*
 * Pairs an update timestamp with a list of ad items; each falls back to its default when its JSON
 * key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigModel(
    @Json(name = "update_time") val updateTime: Long = 0L,
    @Json(name = "ads") val ads: List<AdConfigItemModel> = emptyList()
)
