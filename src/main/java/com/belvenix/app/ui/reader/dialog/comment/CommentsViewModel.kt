/*
 * Drives the comment dialog's data. Loading pages, voting, deleting and reporting each call a
 * repository, wrap success or failure in a result object instead of an error, and push it into
 * stateSubject. A subscriber set up in the second init block sorts each result by type into the
 * typed streams that the view observes. The page counter is shared: requests read it, and only a
 * successful page delivery moves it on. All subscriptions live in one CompositeDisposable that
 * onCleared disposes.
 */
package com.belvenix.app.ui.reader.dialog.comment

import androidx.lifecycle.ViewModel
import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository as CommentRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import state.RefreshState
import state.RefreshStatus
import state.ComponentState
import state.EmptyState
import state.ErrorState2
import state.SuccessState
import state.TypedState
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.model.CommentPagination
import app.model.Message

class CommentsViewModel(
    val requestCommentModel: CommentRequest,
    val repo: CommentRepository,
    val reportBookDialogRepository: BookReportDataRepository
) : ViewModel() {
    /**
     * This also holds each vote request started inside the click stream, so disposing it stops
     * those requests too.
     */
    val disposables = CompositeDisposable()

    val loadingSubject: BehaviorSubject<RefreshState> = BehaviorSubject.create()
    /**
     * Because this is a BehaviorSubject, the dispatcher subscribed in the second init still gets
     * the latest result if it was pushed first. Only that latest result is replayed.
     */
    val stateSubject: BehaviorSubject<CommentsPageState> = BehaviorSubject.create()
    val voteClickSubject: PublishSubject<Comment> = PublishSubject.create()
    val voteResultSubject: PublishSubject<VoteCommentResult> = PublishSubject.create()
    val listSubject: BehaviorSubject<Comment> = BehaviorSubject.create()

    val reportResultSubject: PublishSubject<ReportResult> = PublishSubject.create()

    /**
     * This is the page the next load asks for. The dispatcher advances it, not the request, and
     * only after a successful load, so a failed page is asked for again.
     */
    var page: Int = 0

    fun getAllComments() {
        // Only a first-page load emits LOADING, and only it waits 400 ms before publishing; later
        // pages come straight through.
        if (page == 0) {
            loadingSubject.onNext(RefreshState(RefreshStatus.LOADING, null))
        }
        // A failure becomes a FAILURE result, so this subscription never errors. The page-0 check
        // for the delay is read when the call is made.
        disposables.add(
            repo
                .getComments(
                    requestCommentModel.bookId,
                    requestCommentModel.chapterId,
                    page,
                    sort = requestCommentModel.sort,
                    range = requestCommentModel.range,
                    1
                ).map { value ->
                    LoadResultCommentRepo(ResultCode.SUCCESS, "", "", value) as Any
                }
                .onErrorReturn { throwable ->
                    LoadResultCommentRepo(ResultCode.FAILURE, "", throwable)
                }
                .delay(
                    if (page == 0) 400L else 0L, TimeUnit.MILLISECONDS
                )
                .doOnSuccess { result ->
                    stateSubject.onNext(ActionSourceDataPage(result))
                }
                .subscribe()
        )
    }

    /**
     * This runs while the object is being built, before the typed subjects below exist. That works
     * because the delayed result is published later, and stateSubject would replay it anyway.
     */
    init {
        getAllComments()

        // throttleFirst keeps one click per 400 ms window across all comments, so a quick vote on
        // a second comment is dropped as well. Each kept click starts its own request, and that
        // request's outcome goes to stateSubject as a ReactionResult.
        disposables.add(
            voteClickSubject.hide().throttleFirst(400, TimeUnit.MILLISECONDS)
                .doOnNext { data ->
                    disposables.add(
                        repo
                            .voteComment(data.id)
                            .map { value ->
                                VoteCommentResult(ResultCode.SUCCESS, "", value, data)
                            }
                            .onErrorReturn { throwable ->
                                VoteCommentResult(
                                    ResultCode.FAILURE,
                                    "",
                                    throwable = throwable,
                                    originData = data
                                )
                            }
                            .subscribe { result ->
                                stateSubject.onNext(ReactionResult(result))
                            }
                    )
                }
                .subscribe())
    }

    /**
     * The comment float dialog's streams, each result as its state and its data: the first page
     * ([commentsResult]) and later pages ([moreCommentsResult]) as a [CommentPage], the voted
     * comment with its new vote, the report's answer and the deleted comment's id with the
     * server's answer. They carry the same results as [stateSubject].
     */
    val commentsResult: PublishSubject<TypedState<CommentPage>> = PublishSubject.create()
    val moreCommentsResult: PublishSubject<TypedState<CommentPage>> = PublishSubject.create()
    val voteResult: PublishSubject<TypedState<Comment>> = PublishSubject.create()
    val reportResult: PublishSubject<TypedState<Message>> = PublishSubject.create()
    val deleteResult: PublishSubject<TypedState<Pair<Int, Any?>>> = PublishSubject.create()

    /**
     * The targets are PublishSubjects, so a view that subscribes after a result has gone out
     * misses it.
     */
    init {
        disposables.add(stateSubject.subscribe { pageState ->
            when (pageState) {
                is ActionSourceDataPage -> {
                    val result = pageState.result as LoadResultCommentRepo
                    // The target is chosen by page at delivery time. For example, the first load
                    // succeeds on commentsResult and page becomes 1; the load of page 1 then
                    // reports on moreCommentsResult and moves page to 2.
                    val target = if (page == 0) commentsResult else moreCommentsResult
                    if (result.result == ResultCode.SUCCESS) {
                        val pagination = result.data as? CommentPagination
                        // Items that are not a Comment are dropped. A null pagination gives an
                        // empty list and a total of 0, which is still a loaded page and still
                        // moves page on.
                        val list = pagination?.data?.filterIsInstance<Comment>().orEmpty()
                        // A loaded page moves the next request on to the page after it.
                        page++
                        target.onNext(TypedState(if (list.isEmpty()) EmptyState else SuccessState, CommentPage(list, pagination?.total ?: 0)))
                    } else {
                        // A failure leaves page unchanged and carries no data.
                        target.onNext(TypedState(errorState(result.extra), null))
                    }
                }
                is ReactionResult -> {
                    val result = pageState.result
                    if (result.result == ResultCode.SUCCESS) {
                        // The vote counts at once: the comment comes back voted, with one vote more.
                        val voted = result.originData?.copy()?.apply {
                            voteType = 1
                            voteCount += 1
                        }
                        // A success with a null originData still goes out as SuccessState, but
                        // with null data.
                        voteResult.onNext(TypedState(SuccessState, voted))
                    } else {
                        voteResult.onNext(TypedState(errorState(result.throwable), null))
                    }
                }
                is SingleDeletePostResult -> {
                    val result = pageState.result as DeleteCommentResult
                    if (result.result == ResultCode.SUCCESS) {
                        deleteResult.onNext(TypedState(SuccessState, Pair(result.deleteId, result.deleteResult)))
                    } else {
                        deleteResult.onNext(TypedState(errorState(result.throwable), null))
                    }
                }
                is ActionSingleReportPostResult -> {
                    val result = pageState.result as LoadResultCommentRepo
                    if (result.result == ResultCode.SUCCESS) {
                        reportResult.onNext(TypedState(SuccessState, result.data as? Message))
                    } else {
                        // The failure result holds the throwable where a success holds its data,
                        // so data is what errorState reads here.
                        reportResult.onNext(TypedState(errorState(result.data), null))
                    }
                }
            }
        })
    }

    /** The failed state of [error] (a Throwable): its code and description. */
    private fun errorState(error: Any?): ComponentState {
        // Anything that is not a Throwable, null included, becomes code -1 with an empty
        // description.
        val throwable = error as? Throwable ?: return ErrorState2(-1, "")
        return ErrorState2(JsonWriteHelper.errorCode(throwable, throwable), JsonWriteHelper.errorDesc("desc", throwable))
    }

    /** The page the next request loads (0: the first page again). */
    var offset: Int
        get() = page
        set(value) { page = value }

    /** Loads the page at [offset]. */
    fun requestComments() = getAllComments()

    /** Loads the first page again (the error view's retry). */
    fun retry() {
        // Resetting first means a retry after a later page failed reloads page 0, and that result
        // goes to commentsResult.
        page = 0
        getAllComments()
    }

    /** Votes for [comment]; clicks within 400 ms of an accepted one are dropped (see init). */
    fun vote(comment: Comment) = voteClickSubject.onNext(comment)

    /**
     * Sends the outcome through stateSubject as a SingleDeletePostResult; only a success result
     * records commentId.
     */
    fun deleteComment(commentId: Int) {

        disposables.add(
            repo
                .deleteComment(commentId)
                .map { value ->
                    DeleteCommentResult(
                        result = ResultCode.SUCCESS,
                        message = "",
                        deleteResult = value,
                        deleteId = commentId
                    ) as Any
                }
                .onErrorReturn { throwable ->
                    DeleteCommentResult(
                        result = ResultCode.FAILURE,
                        message = "",
                        throwable = throwable
                    )
                }
                .doOnSuccess { result ->
                    stateSubject.onNext(SingleDeletePostResult(result))
                }
                .subscribe()
        )
    }

    /**
     * There is no throttling here: each call sends its own report, and the outcome reaches
     * reportResult through stateSubject.
     */
    fun reportComment(commentId: Int, type: Int) {


        disposables.add(
            reportBookDialogRepository
                .reportComment(commentId, type)
                .map { r -> LoadResultCommentRepo(ResultCode.SUCCESS, "", "", r) as Any }
                .onErrorReturn { throwable ->
                    LoadResultCommentRepo(ResultCode.FAILURE, "-1", "", throwable) as Any
                }
                .doOnSuccess {
                    stateSubject.onNext(ActionSingleReportPostResult(it))
                }
                .subscribe()
        )
    }

    /**
     * Disposing drops any load, vote, delete or report still in flight, so its result never
     * reaches the subjects.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
