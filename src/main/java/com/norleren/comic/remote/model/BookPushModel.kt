/*
 * Wraps one batch of pushed books with its batch_time string; both keys are optional and default
 * to empty.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookPushModel(
    @Json(name = "batch_time")
    val batchTime: String = "",
    @Json(name = "list")
    val books: List<BookModel> = emptyList()
)
