/*
 * Carries a book list id from JSON key "sd_id", defaulting to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookListIdModel(
        @Json(name = "sd_id") val bookListId: Int = 0
)
