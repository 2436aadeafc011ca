/*
 * Pairs a RankBookModel list with a title; missing JSON keys fall back to an empty list and an
 * empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RankingBookListModel(
    @Json(name = "list") val list: List<RankBookModel> = listOf(),
    @Json(name = "rank_type_title") val rankTypeTitle: String = ""
)
