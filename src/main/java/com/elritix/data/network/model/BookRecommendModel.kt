/*
 * Holds the recommendation response: a list of BookRecommendItemModel entries plus four title
 * strings. Each is bound to a snake_case JSON key and defaults to empty, so absent keys still
 * yield an object.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookRecommendModel(
    @Json(name = "list")
    val list: List<BookRecommendItemModel> = listOf(),
    @Json(name = "dedicated_book_title")
    val dedicatedBookTitle: String = "",
    @Json(name = "freelimit_book_title")
    val freelimitBookTitle: String = "",
    @Json(name = "ads_freelimit_book_title")
    val adsFreelimitBookTitle: String = "",
    @Json(name = "ordinary_book_title")
    val ordinaryBookTitle: String = ""
)
