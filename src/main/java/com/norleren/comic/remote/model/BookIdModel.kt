/*
 * Wraps one required integer, bookId, carried in JSON under the key book_id.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookIdModel(@Json(name = "book_id") val bookId: Int)
