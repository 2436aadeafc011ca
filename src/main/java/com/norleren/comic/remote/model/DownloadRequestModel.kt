/*
 * Pairs a book id with its chapter ids, mapped to the book_id and chapter_id JSON keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DownloadRequestModel(
    @Json(name = "book_id") val bookId: Int,
    @Json(name = "chapter_id") val chapterIds: IntArray,
)
