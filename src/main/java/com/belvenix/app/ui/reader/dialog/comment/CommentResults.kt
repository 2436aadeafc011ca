/*
 * Plain holders that carry a comment request's outcome from the view model to the list. Each
 * result has a ResultCode and a message, and its optional fields stay null, or 0 for deleteId,
 * when they are not given. CommentsPageState wraps them so one stream can carry every kind of
 * update, and the list tells the updates apart by subclass.
 */
package com.belvenix.app.ui.reader.dialog.comment

/**
 * The outcome of one comment request as [CommentsViewModel] hands it on: [result] says whether it
 * succeeded; a success carries the server's answer, a failure the throwable.
 */
class LoadResultCommentRepo(
    val result: ResultCode,
    val message: String,
    val extra: Any? = null,
    val data: Any? = null
)

/** A vote on [originData]: the server's answer on success, the throwable on failure. */
class VoteCommentResult(
    val result: ResultCode,
    val message: String,
    val value: Any? = null,
    val originData: Comment? = null,
    val throwable: Throwable? = null
)

/** A deletion: on success the server's answer and the deleted comment's id. */
class DeleteCommentResult(
    val result: ResultCode,
    val message: String,
    val deleteResult: Any? = null,
    val deleteId: Int = 0,
    val throwable: Throwable? = null
)

/** A report's outcome (the same shape as a load). */
typealias ReportResult = LoadResultCommentRepo

/** What the comment list shows next: a loaded page, a vote, a deletion or a report. */
sealed class CommentsPageState

/**
 * Three of the four states hold Any, so the type of their payload is not checked here; only
 * ReactionResult is typed.
 */
class ActionSourceDataPage(val result: Any) : CommentsPageState()

class ReactionResult(val result: VoteCommentResult) : CommentsPageState()

class SingleDeletePostResult(val result: Any) : CommentsPageState()

/**
 * Holds Any even though ReportResult names the shape a report's outcome has.
 */
class ActionSingleReportPostResult(val result: Any) : CommentsPageState()

/** One loaded page of comments as the float dialog shows it: the page's comments and the server's total. */
class CommentPage(val list: List<Comment>, val total: Int)
