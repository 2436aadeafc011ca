package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 最近收藏
 */
@JsonClass(generateAdapter = true)
data class RecentCollectModel(
        @Json(name = "name") val name: String = "",
        @Json(name = "title") val title: String = "",
        @Json(name = "list") val data: List<ShelfRecentCollectModel> = listOf(),
        @Json(name = "pos_id") val postId: Int = 0
)
