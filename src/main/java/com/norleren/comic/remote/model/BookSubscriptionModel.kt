/*
 * Maps a JSON object's chapter_ids, free_limit_time and whole_subscribe keys to fields, each
 * taking its declared default when its key is absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSubscriptionModel(
    @Json(name = "chapter_ids") val chapterIds: IntArray = intArrayOf(),
    @Json(name = "free_limit_time") val freeLimitTime: Long = 0,
    @Json(name = "whole_subscribe") val wholeSubscrpition: Boolean = false
)
