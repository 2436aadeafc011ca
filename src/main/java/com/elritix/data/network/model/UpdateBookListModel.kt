package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A titled list of books (the channel "more" recommendations).
 */
@JsonClass(generateAdapter = true)
data class UpdateBookListModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "list")
    val list: List<BookModel> = emptyList()
)
