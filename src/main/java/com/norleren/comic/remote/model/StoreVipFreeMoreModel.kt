package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "tj" may be absent or null, but "books" falls back to an empty list.
 */
@JsonClass(generateAdapter = true)
class StoreVipFreeMoreModel(
    @Json(name = "tj") val recommendsTJ: StoreVipFreeMoreTJModel? = null,
    @Json(name = "books") val books: List<BookModel> = listOf()
)
