package com.belvenix.app.ui.comment

import androidx.lifecycle.ViewModel

import app.framework.common.ui.reader_group.JsonWriteHelper

import com.google.firebase.i_2
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository as CommentRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.j_2
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.SingleOnErrorReturn

import java.util.concurrent.TimeUnit

import state.CostBookState
import state.ErrorState

class CommentViewModel(
    val bookId: Int,
    val commentRepo: CommentRepository,
    bookRepo: BookDataRepository,
    val repository: BookReportDataRepository,
): ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * The page to fetch next, the last page's next; negative after the last page, where loadComments
     * emits an error state with null data instead of fetching.
     */
    var pageIndex = 0
    /**
     * Passed as the last argument of fetchComment and replaced by refreshComments.
     */
    var pageSize = 1

    val commentResults = JsonWriteHelper.createSubject("create(...)")
    val commentUpdates = JsonWriteHelper.createSubject("create(...)")
    val voteClicks = JsonWriteHelper.createSubjectVariant("create(...)")
    val deleteClicks = JsonWriteHelper.createSubjectVariant("create(...)")
    val loadingState = JsonWriteHelper.createSubject("create(...)")
    val reportEvents = JsonWriteHelper.createSubjectVariant("create(...)")
    val progressState = JsonWriteHelper.createSubject("create(...)")

    init {
        val book = bookRepo.fetchBook(bookId, false)
        val onBook = { _: Any? -> }
        // A book that fails to load (a null book is an error here) leaves the list as it is.
        disposables.add(d_2(book, Function1Adapter(14, onBook), 1).subscribe({}, {}))

        loadComments()

        // Vote clicks pass through a 400 ms timed step before reaching onVoteClick.
        val hidden = j_2(voteClicks, 1)
        val debounced = hidden.throttleFirst(400L, TimeUnit.MILLISECONDS)
        val onVoteClick = { _: Any? -> }
        disposables.add(l_2(debounced, Function1Adapter(17, onVoteClick), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).subscribe())
    }

    public final override fun onCleared() {
        disposables.clear()
    }

    fun loadComments() {
        // A negative page index skips the repository call entirely.
        if (pageIndex < 0) {
            commentResults.onNext(CostBookState(ErrorState, null))
            return
        }

        val comments = commentRepo.fetchComment(bookId, 1, pageIndex, null, null, pageSize)
        val toState = { result: Any? -> CommentPageMapper(this)(result as app.model.Pagination) }
        val mapped = e_2(comments, Function1Adapter(15, toState), 2)
        // Errors are turned into a state by the fallback function instead of reaching the subscriber
        val withFallback = SingleOnErrorReturn(mapped, i_2(25), null)
        val onState = { costBookState: Any? ->
            CommentPageConsumer(this)(
                costBookState as CostBookState
            )
        }
        val disposable = d_2(withFallback, Function1Adapter(16, onState), 1).subscribe()

        disposables.add(disposable)
    }

    /** A failure as the pages' error state (the server's code and text). */
    private fun failure(e: Throwable) =
        CostBookState(state.ErrorState2(JsonWriteHelper.errorCode(e, e), JsonWriteHelper.errorDesc("desc", e)), null)

    /** Deletes the comment [commentId] shown at [position]: the (position, id, reply) answer or the failure goes to reportEvents. */
    fun deleteComment(position: Int, commentId: Int) {
        disposables.add(commentRepo.deleteComment(commentId)
            .map { DeleteCommentResultMapper(position, commentId)(it) }
            .onErrorReturn { failure(it) }
            .subscribe { st -> DeleteCommentStateConsumer(this)(st) })
    }

    /** Blocks [blockUserId], the author of the comment [commentId] at [position]: the answer or the failure goes to progressState. */
    fun blockUser(position: Int, commentId: Int, blockUserId: String) {
        disposables.add(repository.blockUser(blockUserId)
            .map { BlockUserResultMapper(position, commentId)(it as app.model.Message) }
            .onErrorReturn { failure(it) }
            .subscribe { st -> BlockUserStateConsumer(this)(st) })
    }

    /** Reports the comment [commentId] for [reason] (the report dialog's choice): the answer or the failure goes to loadingState. */
    fun reportComment(commentId: Int, reason: Int) {
        disposables.add(repository.reportComment(commentId, reason)
            .map { CostBookState(state.SuccessState, it) }
            .onErrorReturn { failure(it) }
            .subscribe { st -> ReportStateConsumer(this)(st) })
    }

    /**
     * Starts again from the first page so the new page size applies from the beginning.
     */
    fun refreshComments(pageSize: Int) {
        pageIndex = 0
        this.pageSize = pageSize
        loadComments()
    }


}
