/*
 * Holds one book name from the "book_name" JSON field, defaulting to empty.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookNameModel(
    @Json(name = "book_name")
    val bookName: String = ""
)
