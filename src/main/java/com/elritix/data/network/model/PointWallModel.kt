/*
 * Describes one point wall entry decoded from JSON; every absent key falls back to an empty string
 * or zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointWallModel(
    @Json(name = "desc") val desc: String = "",
    @Json(name = "img_url") val imgUrl: String = "",
    @Json(name = "points_ads_id") val pointsAdsId: String = "",
    @Json(name = "points_type") val pointsType: Int = 0,
    @Json(name = "title") val title: String = "",
)
