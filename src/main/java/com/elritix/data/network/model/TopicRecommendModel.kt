/*
 * Holds a titled list read from JSON; a missing key defaults to an empty string or an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicRecommendModel(
        @Json(name = "title") val title: String = "",
        @Json(name = "data") val data: List<StoreRecommendModel> = emptyList()
)
