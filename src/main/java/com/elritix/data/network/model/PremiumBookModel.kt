/*
 * Holds a premium book from JSON: book_cover may be null, while the other keys default to zero or
 * empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumBookModel(
    @Json(name = "book_cover") val bookCover: BookCoverModel?,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "status") val status: Int = 0
)
