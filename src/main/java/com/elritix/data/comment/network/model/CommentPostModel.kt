/*
 * Holds the fields of a new comment for JSON encoding by the Moshi adapter generated from
 * @JsonClass. Only target and content are required; the other six properties default to null.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentPostModel(
    @Json(name = "comment_target")
    val target: Int,
    @Json(name = "comment_content")
    val content: String,

    @Json(name = "comment_type")
    val type: Int? = null,
    @Json(name = "chapter_id")
    val chapterId: Int? = null,
    @Json(name = "what_paragraph")
    val paragraph: Int? = null,
    @Json(name = "parent_id")
    val parentId: Int? = null,
    @Json(name = "reply_parent_id")
    val replyParentId: Int? = null,
    @Json(name = "reply_user_id")
    val replyUserId: Int? = null
)
