/*
 * Pairs a tag name with its book_num count; neither has a default, so both must be supplied.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagItemModel(
    @Json(name = "tag_name")
    val tagName: String,
    @Json(name = "book_num")
    val bookNum: Int
)
