/*
 * Holds a book id and a coin amount; both are required, with book_id mapped onto bookId.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RewardModel(@Json(name = "book_id") val bookId: Int, val coin: Int)
