/*
 * Holds four values under the JSON keys "book_tags", "section", "offset" and "limit". Only offset
 * is non-nullable, and it defaults to 0.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TagsSearchModel(
    @Json(name = "book_tags")
    val tags: String? = "",
    @Json(name = "section")
    val section: Int? = null,
    @Json(name = "offset")
    val offset: Int = 0,
    @Json(name = "limit")
    val limit: Int? = null
)
