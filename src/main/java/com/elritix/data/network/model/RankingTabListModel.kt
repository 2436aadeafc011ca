/*
 * Holds the decoded ranking tab list, which defaults to an empty list when the "list" key is
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingTabListModel(
    @Json(name = "list")
    val list: List<RankingTabModel> = listOf()
)
