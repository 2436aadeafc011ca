/*
 * Holds one cached recommendation block with its topics and the CacheStoreBook entries it lists,
 * each bound to a JSON key by Moshi.
 */
package com.norleren.comic.cache.model

import com.app.core.domain.model.Topic
import com.squareup.moshi.Json

/**
 * No property has a default, and topics and books are non-null lists.
 */
class CacheStoreRecommend(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: Int,
    @Json(name = "limitFree")
    val limitFree: Boolean,
    @Json(name = "limitTime")
    val limitTime: Long,
    @Json(name = "topics")
    val topics: List<Topic>,
    @Json(name = "books")
    val books: List<CacheStoreBook>
)
