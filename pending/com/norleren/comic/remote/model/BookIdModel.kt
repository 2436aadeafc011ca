package com.norleren.comic.remote.model

import d.v.a.Json
import d.v.a.JsonClass

/**
 * The book_id key is required.
 */
@JsonClass(generateAdapter = true)
class BookIdModel(@Json(name = "book_id") val bookId: Int)
