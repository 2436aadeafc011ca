/*
 * Describes one comment read from JSON, with each property mapped to a snake_case key through
 * @Json. Every constructor parameter has a default, so an instance can be built with no arguments
 * or from any subset of keys. Replies are stored under the reply key as a nullable list of this
 * same type, so comments can nest to any depth, and chapter is nullable with a default of null.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentModel(
    @Json(name = "comment_id") val commentId: Int = 0,
    @Json(name = "comment_type") val type: Int = 0,
    @Json(name = "comment_target") val target: Int = 0,
    @Json(name = "comment_top") val top: Int = 0,
    @Json(name = "comment_good") val good: Int = 0,
    @Json(name = "parent_id") val parentId: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "comment_title") val commentTitle: String = "",
    @Json(name = "comment_content") val commentContent: String = "",
    @Json(name = "comment_timeseconds") val commentTimeSeconds: Int = 0,
    @Json(name = "comment_time") val commentTime: String = "",
    @Json(name = "comment_sender") val sender: Int = 0,
    @Json(name = "vote_num") val voteNum: Int = 0,
    @Json(name = "user_nick") val userNick: String = "",
    @Json(name = "user_avatar") val userAvatar: String = "",
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "is_author") val isAuthor: Boolean = false,
    @Json(name = "discount_vip") val discountVip: Boolean = false,
    @Json(name = "chapter") val chapter: ChapterModel? = null,
    @Json(name = "reply") val replay: List<CommentModel>? = emptyList()
)
