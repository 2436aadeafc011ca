/*
 * Groups the book_list, free_book and activity lists, two page integers and the current_class
 * integer list read from one JSON object; every field defaults to empty or 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferenceBookListModel(
    @Json(name = "book_list") val list: List<BookModel> = listOf(),
    @Json(name = "free_book") val freeList: List<FreeBookModel> = listOf(),
    @Json(name = "activity") val acts: List<ActAllModel> = listOf(),
    @Json(name = "like_book_page") val likeBookPage: Int = 0,
    @Json(name = "other_book_page") val otherBookPage: Int = 0,
    @Json(name = "current_class") val currentClass: List<Int> = listOf()
)
