/*
 * One page of comments parsed from JSON: the item list, counts, an offset or id for the next page,
 * and a header item of the same type T.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentPaginationModel<out T>(
    @Json(name = "data")
    val data: List<T> = listOf(),
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "next_offset")
    val next: Int? = 0,
    @Json(name = "all_total")
    val allTotal: Int? = 0,
    @Json(name = "next_id")
    val nextToken: String? = null,
    @Json(name = "comment_info")
    val commentInfo: T
)
