/*
 * Request body for a search by book name. Any key may be left out, which gives offset 0, bookName
 * "", and a null limit and section.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchByBookNameModel(
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "book_name") val bookName: String? = "",
    @Json(name = "section") val section: Int? = null
)
