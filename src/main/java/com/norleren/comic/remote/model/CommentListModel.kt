/*
 * Holds two comment lists; absent keys default to empty lists, while explicit nulls stay null.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentListModel(
    @Json(name = "jx_list") val recommendComment: List<CommentModel>? = emptyList(),
    @Json(name = "zx_list") val latestComment: List<CommentModel>? = emptyList()
)
