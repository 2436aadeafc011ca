/*
 * Describes one recommended book: an int id, a name and a cover image, each read from its
 * snake_case JSON key.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class RecommendBookModel(
    @Json(name = "book_id")
    val bookId: Int,
    @Json(name = "book_name")
    val bookName: String,
    @Json(name = "book_cover")
    val bookCover: ImageModel
)
