/*
 * Declares the JSON shape of one download entry; size is optional and defaults to 0 when absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DownloadItemModel(
    @Json(name = "book_id") val bookId: Int,
    @Json(name = "chapter_id") val chapterId: Int,
    @Json(name = "size") val size: Int = 0,
    @Json(name = "url_list") val urls: Array<String>,
)
