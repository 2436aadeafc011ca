package com.belvenix.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.BookReportDataRepository
import com.belvenix.app.ui.search.hint.FunctionWrapper

/**
 * Handle events : report book
 */
class ReportBookViewModel(val repository: BookReportDataRepository) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    val submitSubject = JsonWriteHelper.createChannel("create(...)")

    val errorSubject = JsonWriteHelper.createChannel("create(...)")

    val progressSubject = JsonWriteHelper.createChannel("create(...)")

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Reports the comment [commentId] for [reason] (the comment report dialog's choice): the answer
     * or the failure goes to errorSubject, which the book page shows as a toast.
     */
    fun reportComment(commentId: Int, reason: Int) {
        disposables.add(
            repository.reportComment(commentId, reason)
                .subscribe({ answer: Any? -> errorSubject.onNext(state.CostBookState(state.SuccessState, answer)) }, { e: Throwable ->
                    errorSubject.onNext(state.CostBookState(state.ErrorState2(JsonWriteHelper.errorCode(e, e), JsonWriteHelper.errorDesc("desc", e)), null))
                })
        )
    }

    /**
     * Blocks [blockUserId], the author of the comment [commentId] at [position]: the (position, id,
     * message) answer or the failure goes to progressSubject, which the book page reads.
     */
    fun blockUser(position: Int, commentId: Int, blockUserId: String) {
        disposables.add(
            repository.blockUser(blockUserId)
                .subscribe({ answer: Any? ->
                    BlockUserStateForwarder(this)(BlockUserSuccessMapper(position, commentId)(answer as app.model.Message))
                }, { e: Throwable ->
                    progressSubject.onNext(state.CostBookState(state.ErrorState2(JsonWriteHelper.errorCode(e, e), JsonWriteHelper.errorDesc("desc", e)), null))
                })
        )
    }

    fun reportChapterIssues(bookId: Int, issueType: String) {
        val single = repository.reportBook(bookId, issueType)
        val mapped = io.reactivex.internal.operators.single.e_2(
            single, FunctionWrapper(29, ChapterIssueReportMapper), 2)
        // Wraps the mapped result before subscription so failures pass through the guard stage.
        val guarded = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, com.google.firebase.i_2(24), null)
        // The subscription is kept in disposables so onCleared cancels a pending report.
        val disposable = io.reactivex.internal.operators.single.d_2(
            guarded, FunctionConsumer(ChapterIssueReportForwarder(this), 0), 1).subscribe()
        disposables.add(disposable)
    }

}
