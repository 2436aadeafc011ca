/*
 * JSON model pairing a list of BookListModel with a pos_id integer, both defaulted when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookDetailTodayBookModel(
    /**
     * 书籍列表
     */
    @Json(name = "list")
    val list: List<BookListModel> = listOf(),

    @Json(name = "pos_id")
    val posId: Int = 0
)
