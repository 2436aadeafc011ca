/*
 * Holds a book id, an event id and a free type as required integers, sent under snake_case JSON
 * keys.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FreeExchangeModel(
    @Json(name = "book_id")
    val bookId: Int,
    @Json(name = "event_id")
    val eventId: Int,
    @Json(name = "free_type")
    val freeType: Int
)
