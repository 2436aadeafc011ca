/*
 * Holds a comment identifier read from the comment_id JSON key; the field is required.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentDataModel(

    @Json(name = "comment_id") val commentId: String
)
