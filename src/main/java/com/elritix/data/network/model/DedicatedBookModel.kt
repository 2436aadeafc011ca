/*
 * Describes a book by cover, id, name, subclass name and score, each mapped from a snake_case JSON
 * key; every property has a default, so absent keys still yield an instance.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedBookModel(

    @Json(name = "book_cover")
    val bookCover: String = "",

    @Json(name = "book_id")
    val bookId: Int = 0,

    @Json(name = "book_name")
    val bookName: String = "",

    @Json(name = "subclass_name")
    val subclassName: String = "",

    @Json(name = "book_score")
    val bookScore: Float = 0.0f
)
