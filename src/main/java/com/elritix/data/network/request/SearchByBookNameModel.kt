/*
 * Search parameters: offset defaults to 0, limit and section to null, and book_name defaults to
 * empty.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchByBookNameModel(
    @Json(name = "offset")
    val offset: Int = 0,
    @Json(name = "limit")
    val limit: Int? = null,
    @Json(name = "book_name")
    val bookName: String? = "",
    @Json(name = "section")
    val section: Int? = null,
)
