/*
 * Describes a book record parsed from JSON: the coin, premium and cost_num integers, the book id,
 * name, author and cover, the discount and whole_subscribe flags, cost_time and section_id. Every
 * field has a default, so absent keys give 0, an empty string, false or a null cover.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class CostBookModel(
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "cost_num") val costNum: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "is_discount") val isDiscount: Boolean = false,
    @Json(name = "book_cover") val bookCover: ImageModel? = null,
    @Json(name = "whole_subscribe") val entireSubscription: Boolean = false,
    @Json(name = "cost_time") val costTime: Long = 0L,
    @Json(name = "section_id") val section: Int = 0
)
