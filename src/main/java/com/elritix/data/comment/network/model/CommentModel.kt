/*
 * Describes one comment received from the server, with each snake_case JSON key mapped to a
 * property. Every parameter has a default, so a missing key becomes 0, "", false, null or an empty
 * list. The reply field holds more CommentModel objects, so a nested thread of replies is read
 * recursively with this same type.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this type's adapter from the annotation, and the list adapter requested through
 * Moshi for List<CommentModel> uses it for each element. The reply field defaults to an empty list
 * only when its key is absent; an explicit null stays null.
 */
@JsonClass(generateAdapter = true)
class CommentModel(
    @Json(name = "comment_id") val commentId: Int = 0,
    @Json(name = "comment_type") val commentType: Int = 0,
    @Json(name = "comment_target") val commentTarget: Int = 0,
    @Json(name = "comment_top") val commentTop: Int = 0,
    @Json(name = "comment_good") val commentGood: Int = 0,
    @Json(name = "parent_id") val parentId: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "comment_title") val commentTitle: String = "",
    @Json(name = "comment_content") val commentContent: String = "",
    @Json(name = "comment_timeseconds") val commentTimeSeconds: Int = 0,
    @Json(name = "comment_time") val commentTime: String = "",
    @Json(name = "comment_sender") val commentSender: Int = 0,
    @Json(name = "vote_num") val voteNum: Int = 0,
    @Json(name = "is_vote") val isVote: Int = 0,
    @Json(name = "user_nick") val userNick: String = "",
    @Json(name = "user_avatar") val userAvatar: String = "",
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "is_author") val isAuthor: Boolean = false,
    @Json(name = "discount_vip") val discountVip: Boolean = false,
    @Json(name = "chapter") val chapter: CommentChapterModel? = null,
    @Json(name = "reply") val reply: List<CommentModel>? = emptyList(),
    @Json(name = "books") val books: CommentBookModel? = null,
    @Json(name = "user_vip_level") val userVipLevel: Int = 0,
    @Json(name = "user_vip_type") val userVipType: Int = 0,
    @Json(name = "is_vote_author") val isVoteAuthor: Int = 0,
    @Json(name = "reply_count") val replyCount: Int = 0,
    @Json(name = "reply_user_nick") val replyUserNick: String = "",
    @Json(name = "reply_user_id") val replyUserId: Int = 0,
)
