/*
 * Describes one ranking tab: its normal and active icon URLs, its type and group ids and titles,
 * and the select entries read from the "item" key. Every property has a declared default, so any
 * key may be absent from the JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingTabModel(
        @Json(name = "icon_url")
        val iconUrl: String = "",
        @Json(name = "icon_url_active")
        val iconUrlActive: String = "",
        @Json(name = "item")
        val list: List<RankingSelectModel> = listOf(),
        @Json(name = "rank_type_id")
        val rankTypeId: Int = 0,
        @Json(name = "rank_type_title")
        val rankTypeTitle: String = "",
        @Json(name = "rank_group_id")
        val rankGroupId: Int = 0,
        @Json(name = "rank_group_title")
        val rankGroupTitle: String = ""
)
