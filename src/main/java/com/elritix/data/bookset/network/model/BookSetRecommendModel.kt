/*
 * Holds one recommendation block: name, title, a list of other books and pos_id. Each field falls
 * back to its default when its key is absent.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSetRecommendModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "list")
    val list: List<BookSetOtherBookModel> = emptyList(),
    @Json(name = "pos_id")
    val postId: Int = 0
)
