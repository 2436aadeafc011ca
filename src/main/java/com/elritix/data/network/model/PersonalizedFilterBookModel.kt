/*
 * Holds the books from book_list together with last_book_id; missing keys give 0 and an empty
 * list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedFilterBookModel(
        @Json(name = "last_book_id")
        val lastBookId: Int = 0,
        @Json(name = "book_list")
        val list: List<PersonalizedBookItemModel> = emptyList()
)
