/*
 * Holds a title and a list of StoreRecommendModel entries, read from the JSON keys title and data,
 * both with empty defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubRecommendModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "data")
    val recommends: List<StoreRecommendModel> = listOf()
)
