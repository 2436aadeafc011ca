/*
 * Groups ad_list advertisements and recs books from one JSON object; both lists default to empty.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

class CacheBoutique(
    @Json(name = "ad_list")
    val advertising: List<CacheAdvertising> = listOf(),
    @Json(name = "recs")
    val recommends: List<CacheBook> = listOf()
)
