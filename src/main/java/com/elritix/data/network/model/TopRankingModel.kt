/*
 * Holds one ranking's type, name and entry list, where each missing JSON key becomes an empty
 * string or an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopRankingModel(
        @Json(name = "type")
        val type: String = "",

        @Json(name = "name")
        val name: String = "",

        @Json(name = "list")
        val data: List<RankBookModel> = emptyList()
)
