/*
 * Holds just a book's name, read from "book_name" and empty when that key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookNameModel(
    @Json(name = "book_name") val bookName: String = "",
)
