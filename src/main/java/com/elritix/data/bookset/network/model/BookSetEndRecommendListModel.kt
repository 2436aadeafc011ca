/*
 * Holds recommended BookSetOtherBookModel items and a pos_id; both have defaults, so either may be
 * absent.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSetEndRecommendListModel
(
    @Json(name = "list")
    val list: List<BookSetOtherBookModel> = emptyList(),
    @Json(name = "pos_id")
    val posId: Int = 0
)
