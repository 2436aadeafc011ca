/*
 * Holds the result of a chapter subscription: the first and last chapter's id and name plus
 * cost_count, coin and subscribed_count. Every property has a default, so Moshi accepts JSON that
 * omits any of them.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubscribeResultModel(@Json(name = "start_chapter_id") val startChapterId: Int = 0,
                           @Json(name = "start_chapter_name") val startChapterName: String = "",
                           @Json(name = "end_chapter_id") val endChapterId: Int = 0,
                           @Json(name = "end_chapter_name") val endChapterName: String = "",
                           @Json(name = "cost_count") val costCount: Int = 0,
                           @Json(name = "coin") val coin: Int = 0,
                           @Json(name = "subscribed_count") val subscribedCount: Int = 0)
