/*
 * Holds the new-book flag and limit time from JSON, both optional with defaults.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckNewBookModel(
        @Json(name = "is_new_book") val isNewBook: Boolean = false,
        @Json(name = "new_book_limit_time") val time: Int = 0
) {
}
