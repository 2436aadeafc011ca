/*
 * Groups the chapter list, event info and recommended books under the JSON keys chapter_list,
 * event_info and recommend_books; none of them has a default.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreeOrderModel(
    @Json(name = "chapter_list") val chapterList: List<FreeOrderChapterModel>,
    @Json(name = "event_info") val eventInfo: EventInfoModel,
    @Json(name = "recommend_books") val recommendBooks: RecommendBookModels
)
