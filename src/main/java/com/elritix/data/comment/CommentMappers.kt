package com.elritix.data.comment

import app.domain.comment.Comment
import app.domain.comment.CommentBook
import app.domain.comment.CommentData
import app.domain.comment.CommentList
import app.domain.comment.PostCommentResult
import app.model.Chapter
import app.model.CommentPagination
import app.model.Message
import com.elritix.common.network.model.CommentPaginationModel
import com.elritix.common.network.model.MessageModel
import com.elritix.common.transform.SingleErrorTransform
import com.elritix.data.comment.network.model.CommentBookModel
import com.elritix.data.comment.network.model.CommentChapterModel
import com.elritix.data.comment.network.model.CommentListModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import com.elritix.domain.model.Image
import io.reactivex.Single

/** Server comment models to the comment domain (CommentDataRepository). */
internal fun CommentChapterModel.toDomain(): Chapter = Chapter(id = id, bookId = bookId, title = title, vip = 0, price = 0)

/**
 * The cover becomes Image(vert, horz) only when present, otherwise null.
 */
internal fun CommentBookModel.toDomain(): CommentBook =
    CommentBook(bookId, bookName, bookStatus, className, bookWords, cover?.let { Image(it.vert, it.horz) })

/**
 * Arguments are positional, so their order must match Comment's constructor; isVoteAuthor is true
 * only when it equals 1, so 2 gives false.
 */
internal fun CommentModel.toDomain(): Comment = Comment(
    commentId, commentType, commentTarget, commentTop, commentGood, parentId, userId,
    commentTitle, commentContent, commentTimeSeconds, commentTime, commentSender, voteNum, isVote,
    userNick, userAvatar, isVip, isAuthor, chapter?.toDomain(), reply?.map { it.toDomain() },
    discountVip, books?.toDomain(), userVipLevel, userVipType, isVoteAuthor == 1, replyCount,
    replyUserNick, replyUserId
)

/**
 * Either list may be null and then stays null; otherwise it becomes a new ArrayList of mapped
 * comments.
 */
internal fun CommentListModel.toDomain(): CommentList = CommentList(
    jxList?.mapTo(ArrayList()) { it.toDomain() },
    zxList?.mapTo(ArrayList()) { it.toDomain() }
)

/**
 * A null data gives a result with no CommentData.
 */
internal fun PostCommentResultModel.toDomain(): PostCommentResult =
    PostCommentResult(code, desc, data?.let { CommentData(it.commentId) })

/**
 * commentInfo is cast to CommentModel?, so a value of another type throws ClassCastException, and
 * null gives null.
 */
internal fun CommentPaginationModel<CommentModel>.toDomain(): CommentPagination =
    CommentPagination(data.map { it.toDomain() }, total, next, allTotal, nextToken, (commentInfo as CommentModel?)?.toDomain())

/**
 * All of the mapping is done by NetworkModelMapper.toMessage.
 */
internal fun MessageModel.toDomain(): Message = com.google.android.play.core.appupdate.NetworkModelMapper.toMessage(this)

/** SingleErrorTransform as the repository's compose step: each error becomes ExceptionTransform's resolved exception. */
internal fun <T : Any> Single<T>.compose(transform: SingleErrorTransform): Single<T> =
    Single.wrap(transform.resolveSingleErrors(this))
