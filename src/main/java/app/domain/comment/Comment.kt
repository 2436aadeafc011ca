package app.domain.comment

import app.model.Chapter

/**
 * Comment as returned by the service; voteNum and isVote are mutable so a vote can update the row
 * in place.
 */
data class Comment(
        val commentId: Int,
        val type: Int,
        val target: Int,
        val top: Int,
        val good: Int,
        val parentId: Int,
        val userId: Int,
        val commentTitle: String,
        val commentContent: String,
        val commentTimeSeconds: Int,
        val commentTime: String,
        val sender: Int,
        var voteNum: Int,
        var isVote: Int,
        val userNick: String,
        val userAvatar: String,
        val isVip: Boolean,
        val isAuthor: Boolean,
        val chapter: Chapter?,
        val reply: List<*>?,
        val discountVip: Boolean,
        val commentBook: CommentBook?,
        val userVipLevel: Int,
        val userVipType: Int,
        val isAuthorVote: Boolean,
        val replyCount: Int,
        val replyUserNick: String,
        val replyUserId: Int
) {

    /**
     * Local UI state only, not part of the constructor, so equals and copy ignore it.
     */
    var isSelected: Boolean = false

    /**
     * Only the value 1 counts as voted.
     */
    val isVoted: Boolean
        get() = isVote == 1

    /** The same as [commentId], [isVote] and [voteNum] (the names the comment dialog reads). */
    val id: Int get() = commentId
    var voteType: Int
        get() = isVote
        set(value) { isVote = value }
    var voteCount: Int
        get() = voteNum
        set(value) { voteNum = value }
    var voteState: Int
        get() = isVote
        set(value) { isVote = value }

    /** True while a vote request for this comment is under way (local UI state, like [isSelected]). */
    var voting: Boolean = false
}
